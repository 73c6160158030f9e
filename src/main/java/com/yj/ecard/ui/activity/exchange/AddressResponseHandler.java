/*
 * Handles the reply to an address submission. It closes the loading dialog, then shows a toast
 * chosen by msg.what. Only a success opens the exchange record screen and closes this form.
 */
package com.yj.ecard.ui.activity.exchange;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.yj.ecard.R;
import com.yj.ecard.business.main.ExchangeTabManager;
import com.yj.ecard.publics.util.ToastUtils;
import com.yj.ecard.publics.util.DialogUtil;
import com.yj.ecard.publics.http.model.response.ExchangeAddressResponse;

class AddressResponseHandler implements Handler.Callback {
	
	private final ExchangeAddressActivity activity;
	
	AddressResponseHandler(ExchangeAddressActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		// Dismissed before the switch so the dialog closes for every outcome, including codes not
		// listed below.
		DialogUtil.dismissLoading();
		ExchangeAddressResponse response = (ExchangeAddressResponse) msg.obj;
		switch (msg.what) {
		case ExchangeTabManager.onSuccess:
			ToastUtils.showToast(activity.context, response.status.msg, Toast.LENGTH_SHORT);
			activity.startActivity(new Intent(activity.context, ExchangeRecordActivity.class));
			// Finishing after starting the record screen takes the address form out of the back
			// stack.
			activity.finish();
			break;
		case ExchangeTabManager.onEmpty:
			ToastUtils.showToast(activity.context, response.status.msg, Toast.LENGTH_SHORT);
			break;
		case ExchangeTabManager.onFailure:
			// Failure shows a fixed resource string because no server message is read on this
			// path.
			ToastUtils.showToast(activity.context, R.string.error_tips, Toast.LENGTH_SHORT);
			break;
		}
		
		// True is returned for every message, listed or not.
		return true;
	}
	
}
