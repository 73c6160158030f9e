/*
 * Parses a withdraw-record page from JSON and applies it to WithdrawRecordActivity. The spinner
 * ends first. Status code 1 appends dataList to recordList and sets the pull mode from isLast, and
 * codes 0 and 2 show the empty view.
 */
package com.yj.ecard.ui.activity.main.me;

import com.yj.ecard.publics.util.JsonUtils;
import com.yj.ecard.publics.http.model.response.WithdrawRecordListResponse;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase.Mode;

import org.json.JSONObject;

class WithdrawRecordResponseListener implements Response.Listener<JSONObject> {

	final WithdrawRecordActivity activity;

	WithdrawRecordResponseListener(WithdrawRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject obj) {
		// Only forwards the JSON object; all the work is in handleResponse.
		handleResponse(obj);
	}

	public void handleResponse(JSONObject obj) {
		activity.listView.onRefreshComplete();
		WithdrawRecordListResponse response = JsonUtils.fromJsonObject(obj, WithdrawRecordListResponse.class);
		switch (response.status.code) {
		case 0:
			activity.listView.setEmptyView(activity.emptyView);
			break;
		case 1:
			activity.recordList.addAll(response.dataList);
			activity.adapter.setItems(activity.recordList);
			// For example, a page 2 marked isLast leaves only pull-down, so no page 3 is
			// requested.
			if (response.isLast)
				activity.listView.setMode(Mode.PULL_FROM_START);
			else
				activity.listView.setMode(Mode.BOTH);
			break;
		case 2:
			activity.listView.setEmptyView(activity.emptyView);
			break;
		// Any other status code changes nothing beyond the already ended spinner.
		default:
			break;
		}
	}
}
