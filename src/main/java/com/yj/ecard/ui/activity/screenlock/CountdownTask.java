/*
 * Timer task that forwards each tick to the activity's handler, so the countdown work leaves the
 * timer thread.
 */
package com.yj.ecard.ui.activity.screenlock;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
	CountdownTask(PhoneActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.countdownHandler.sendEmptyMessage(0);
	}

	final PhoneActivity activity;
}
