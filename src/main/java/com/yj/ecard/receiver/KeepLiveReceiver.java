/*
 * Listens for screen broadcasts and passes them to the KeepLiveManager singleton for the given
 * context. Screen-off calls onScreenOff, the user-present broadcast calls onUserPresent, and any
 * other action is only logged.
 */
package com.yj.ecard.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.yj.ecard.business.KeepLiveManager;

public class KeepLiveReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			String action = intent.getAction();
			Log.d("KeepLiveReceiver", "KeepLiveReceiver -> onReceive, action : "
					+ action);
			// Only these two actions lead to a manager call; any other action falls through with
			// no effect.
			if (action.equals(Intent.ACTION_SCREEN_OFF)) {
				KeepLiveManager.getInstance(context).onScreenOff();
			} else if (action.equals(Intent.ACTION_USER_PRESENT)) {
				KeepLiveManager.getInstance(context).onUserPresent();
			}
		}
	}
}
