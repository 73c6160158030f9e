/*
 * Runs the phone-ad countdown: each message 0 lowers remainingSeconds and shows it. Once the count
 * reaches 1, it reports the ad as seen (if one was loaded) and closes the activity.
 */
package com.yj.ecard.ui.activity.screenlock;

import android.os.Handler;
import android.os.Message;

import com.yj.ecard.business.phone.PhoneManager;

class CountdownHandler extends Handler {
	CountdownHandler(PhoneActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		default:
			break;

		case 0:
			// Starting from 11, the ticks show 10 down to 1, and the tick after 1 ends the
			// countdown.
			if (activity.remainingSeconds <= 1) {
				if (activity.ad != null) {
					boolean isCalling = activity.getIntent().getBooleanExtra(
							"isCalling", false);
					// The scene is 2 when the activity was launched with isCalling set, and 1
					// otherwise.
					int scene = 1;
					if (isCalling) {
						scene = 2;
					}
					PhoneManager.getInstance().postSeeAdData(activity.getApplicationContext(),
							activity.adId, PhoneManager.TYPE_TEL_AD, scene);
				}
				activity.finish();
				return;
			}
			activity.remainingSeconds = activity.remainingSeconds - 1;
			activity.secondsText.setText(String.valueOf(activity.remainingSeconds));
			return;
		}
	}

	final PhoneActivity activity;
}
