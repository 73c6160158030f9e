/*
 * Handles the countdown ticks for the detail screen. Each message 0 lowers the activity's
 * countdown by one and shows the seconds left. Once the count drops below zero, it hides the
 * label, stops the repeating runnable and calls PhoneManager.getPreferential with the item id.
 */
package com.yj.ecard.ui.activity.main.home.preferential;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.yj.ecard.business.phone.PhoneManager;

final class CountdownHandler extends Handler {
    final PreferentialDetailActivity activity;

    CountdownHandler(PreferentialDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            activity.countdown -= 1;
            // Starting from 7, the ticks show 6 down to 0, and the eighth tick reaches -1.
            if (activity.countdown < 0) {
                activity.time.setVisibility(View.GONE);
                // The runnable has already re-posted itself before this message is handled, so
                // removing it here is what ends the loop.
                activity.mHandler.removeCallbacks(activity.runnable);
                PhoneManager
                        .getInstance()
                        .getPreferential(activity.context, activity.id);
            } else {
                activity.time.setText(activity.countdown+ "秒后可收钱");
                activity.time.setVisibility(View.VISIBLE);
            }
            break;
        default:
            break;
        }
    }
}
