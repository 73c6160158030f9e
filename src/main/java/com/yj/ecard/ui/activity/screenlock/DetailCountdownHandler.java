/*
 * Counts down on the lock-screen ad detail page. Each message 0 decrements remainingSeconds and
 * shows it with a fixed suffix. Once the count drops below zero, the label is hidden, ticking
 * stops and the ad view is reported.
 */
package com.yj.ecard.ui.activity.screenlock;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.yj.ecard.business.phone.PhoneManager;

class DetailCountdownHandler extends Handler {
	DetailCountdownHandler(ScreenLockDetailActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		default:
			break;

		case 0:
			activity.remainingSeconds = activity.remainingSeconds - 1;
			if (activity.remainingSeconds < 0) {
				activity.countdownText.setVisibility(View.GONE);
				// The ticker queued its next run before this message was handled, so removing it
				// here stops further ticks.
				activity.countdownHandler.removeCallbacks(activity.countdownRunnable);
				PhoneManager.getInstance().postSeeAdData(activity.context,
						activity.adId, PhoneManager.TYPE_LOCK_AD, 1);
			} else {
				activity.countdownText.setText(activity.remainingSeconds + "秒可收钱");
				activity.countdownText.setVisibility(View.VISIBLE);
				return;
			}
			break;
		}
	}

	final ScreenLockDetailActivity activity;
}
