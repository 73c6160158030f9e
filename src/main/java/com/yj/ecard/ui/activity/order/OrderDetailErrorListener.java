/*
 * Error callback for the order detail request: shows a long error toast, then hides the loading
 * view and reveals the empty view through showEmptyView.
 */
package com.yj.ecard.ui.activity.order;

import android.widget.Toast;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.http.volley.VolleyError;
import com.yj.ecard.publics.util.ToastUtils;

class OrderDetailErrorListener implements Response.ErrorListener {
	final OrderDetailActivity1 activity;

	OrderDetailErrorListener(OrderDetailActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtils.showToast(activity.context, R.string.error_tips, Toast.LENGTH_LONG);
		activity.showEmptyView();
	}
}
