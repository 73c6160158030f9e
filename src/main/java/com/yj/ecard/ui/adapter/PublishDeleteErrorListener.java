/*
 * Volley error callback used with MyPublishAdapter. It closes the loading dialog and shows the
 * generic error tip as a long toast, leaving the adapter's items unchanged.
 */
package com.yj.ecard.ui.adapter;

import android.widget.Toast;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.http.volley.VolleyError;
import com.yj.ecard.publics.util.DialogUtil;
import com.yj.ecard.publics.util.ToastUtils;

class PublishDeleteErrorListener implements Response.ErrorListener {

	final MyPublishAdapter adapter;

	PublishDeleteErrorListener(MyPublishAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		DialogUtil.dismissLoading();
		ToastUtils.showToast(adapter.context, R.string.error_tips,
				Toast.LENGTH_LONG);
	}
}
