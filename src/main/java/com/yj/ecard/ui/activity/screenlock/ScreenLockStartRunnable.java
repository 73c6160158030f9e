/*
 * Starts both activity animations together, then schedules the activity's delayed runnable on its
 * handler 300 ms later.
 */
package com.yj.ecard.ui.activity.screenlock;

class ScreenLockStartRunnable implements Runnable {
	public void run() {
		activity.firstAnimation.start();
		activity.secondAnimation.start();
		activity.handler.postDelayed(activity.delayedRunnable, 300L);
	}

	final ScreenLockActivity activity;

	ScreenLockStartRunnable(ScreenLockActivity activity) {
		this.activity = activity;
	}
}
