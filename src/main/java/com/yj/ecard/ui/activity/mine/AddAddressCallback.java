/*
 * Handles the save reply for AddAddressActivity: on AddressManager.onSuccess it sets RESULT_OK
 * with one flag extra and finishes the screen, and it ignores other messages.
 */
package com.yj.ecard.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.yj.ecard.business.mine.AddressManager;

class AddAddressCallback implements Handler.Callback {

	final AddAddressActivity activity;

	AddAddressCallback(AddAddressActivity addAddressActivity) {
		activity = addAddressActivity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		Intent intent;
		switch (msg.what) {
			case AddressManager.onSuccess:
				// A first-settings caller gets isFirstSettings; any other caller gets onSuccess,
				// which AddressListActivity checks before reloading its list.
				if (activity.isFirstSettings) {
					intent = new Intent();
					intent.putExtra("isFirstSettings", true);
					activity.setResult(Activity.RESULT_OK, intent);
				} else {
					intent = new Intent();
					intent.putExtra("onSuccess", true);
					activity.setResult(Activity.RESULT_OK, intent);
				}
				activity.finish();
				break;
			default:
				break;
		}
		return true;
	}

}
