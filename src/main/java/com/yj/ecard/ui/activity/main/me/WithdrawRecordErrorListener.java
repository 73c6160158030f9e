/*
 * On a failed withdraw-record request, stops WithdrawRecordActivity's refresh spinner and shows
 * the empty view. This matches what WithdrawRecordResponseListener does for status codes 0 and 2.
 */
package com.yj.ecard.ui.activity.main.me;

import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.http.volley.VolleyError;

class WithdrawRecordErrorListener implements Response.ErrorListener {

	final WithdrawRecordActivity activity;

	WithdrawRecordErrorListener(WithdrawRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.listView.onRefreshComplete();
		activity.listView.setEmptyView(activity.emptyView);
	}

}
