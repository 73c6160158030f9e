/*
 * Sends tick 0 to the detail handler, then reposts itself one second later, repeating until its
 * callbacks are removed.
 */
package com.yj.ecard.ui.activity.screenlock;

class CountdownTicker implements Runnable {
	CountdownTicker(ScreenLockDetailActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.countdownHandler.sendEmptyMessage(0);
		activity.countdownHandler.postDelayed(this, 1000L);
	}

	final ScreenLockDetailActivity activity;
}
