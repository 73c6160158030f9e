package com.yj.ecard.ui.adapter;

import android.text.TextUtils;
import android.widget.Toast;

import com.yj.ecard.publics.http.model.MyPublishResponse;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.util.DialogUtil;
import com.yj.ecard.publics.util.JsonUtils;
import com.yj.ecard.publics.util.ToastUtils;

import org.json.JSONObject;

/**
 * Success callback of the delete request for one entry. It removes the entry it was created for
 * from the adapter when the server reports it deleted.
 */
class PublishDeleteResponseListener implements Response.Listener {

	final MyPublishAdapter adapter;
	private final MyPublishResponse.MyPublishInfo info;

	PublishDeleteResponseListener(MyPublishAdapter adapter, MyPublishResponse.MyPublishInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((JSONObject) response);
	}

	public void handleResponse(JSONObject response) {
		// The progress dialog is closed before parsing, so it is gone even if parsing throws.
		DialogUtil.dismissLoading();
		MyPublishResponse myResponse = JsonUtils
				.fromJsonObject(response, MyPublishResponse.class);
		// The entry is removed only when the server reports it deleted. An empty status message
		// only skips the toast.
		if (myResponse.status.code == 1) {
			adapter.removeItem(info);
		}
		String statusMsg = myResponse.status.msg;
		if (!TextUtils.isEmpty(statusMsg)) {
			ToastUtils.showToast(adapter.context, statusMsg, Toast.LENGTH_LONG);
		}
	}
}
