/*
 * Parses a withdraw submission result for WithdrawActivity, dismissing the loading dialog first,
 * then picks the feedback by status code. Code 1 shows the server message long and closes the
 * activity. Code 2 shows the server message short, and code 0 shows the generic error_tips text.
 */
package com.yj.ecard.ui.activity.main.me;

import android.widget.Toast;

import com.yj.ecard.R;
import com.yj.ecard.publics.util.DialogUtil;
import com.yj.ecard.publics.util.JsonUtils;
import com.yj.ecard.publics.util.ToastUtils;
import com.yj.ecard.publics.http.model.response.WithdrawResponse;
import com.yj.ecard.publics.http.volley.Response;

import org.json.JSONObject;

class WithdrawResponseListener implements Response.Listener<JSONObject> {

	final WithdrawActivity activity;

	WithdrawResponseListener(WithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject obj) {
		handleResponse(obj);
	}

	public void handleResponse(JSONObject obj) {
		DialogUtil.dismissLoading();
		WithdrawResponse response = JsonUtils.fromJsonObject(obj, WithdrawResponse.class);
		switch (response.status.code) {
		case 1:
			ToastUtils.showToast(activity.context, response.status.msg, Toast.LENGTH_LONG);
			// Only code 1 finishes the activity; every other code keeps it open.
			activity.finish();
			break;
		case 2:
			ToastUtils.showToast(activity.context, response.status.msg, Toast.LENGTH_SHORT);
			break;
		case 0:
			ToastUtils.showToast(activity.context, R.string.error_tips, Toast.LENGTH_SHORT);
			break;
		default:
			// Unlisted codes give no feedback beyond the dismissed dialog.
			break;
		}
	}

}
