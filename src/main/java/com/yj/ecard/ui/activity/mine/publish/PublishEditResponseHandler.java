/*
 * Receives the reply to the publish edit submission. Success and failure both dismiss the loading
 * dialog first; a 2xx reply is decoded as UTF-8 JSON into PublishEditResponse and handled by its
 * status code.
 */
package com.yj.ecard.ui.activity.mine.publish;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.PublishEditResponse;
import com.yj.ecard.publics.util.DialogUtil;
import com.yj.ecard.publics.util.JsonUtils;
import com.yj.ecard.publics.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;

class PublishEditResponseHandler extends AsyncHttpResponseHandler {
	
	final PublishEditActivity activity;
	
	PublishEditResponseHandler(PublishEditActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] response) {
		DialogUtil.dismissLoading();
		try {
			// Java is required to support UTF-8, so the catch below is not expected to run.
			String str = new String(response,"UTF-8");
			PublishEditResponse editResponse = JsonUtils.fromJson(str, PublishEditResponse.class);
			
			int code = editResponse.status.code;
			String msg = editResponse.status.msg;
			
			switch (code) {
			case 1:
				if(!TextUtils.isEmpty(msg)){
					ToastUtils.showToast(activity.getApplicationContext(), msg, Toast.LENGTH_LONG);
				}
				Intent intent = new Intent();
				// Status 1 returns RESULT_OK with an empty intent and closes the screen, so the
				// caller's result handler learns that the post succeeded.
				activity.setResult(Activity.RESULT_OK,intent);
				activity.finish();
				break;
			case 0:
			// Statuses 0 and 2 only toast the server message and keep the screen open for another
			// try.
			case 2:
				if(!TextUtils.isEmpty(msg)){
					ToastUtils.showToast(activity.getApplicationContext(), msg, Toast.LENGTH_LONG);
				}
				break;
			default:
				break;
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		DialogUtil.dismissLoading();
		// Failure shows a fixed error string rather than any message from the server.
		ToastUtils.showToast(activity.getApplicationContext(), R.string.error_tips, Toast.LENGTH_LONG);
	}

}
