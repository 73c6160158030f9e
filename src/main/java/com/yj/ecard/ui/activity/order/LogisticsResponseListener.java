/*
 * Success callback for the logistics request: parses the JSON reply into a LogisticsResponse, then
 * either fills the activity's adapter and hides the loading view, or shows the empty view.
 */
package com.yj.ecard.ui.activity.order;

import android.view.View;

import com.yj.ecard.publics.http.model.LogisticsResponse;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.util.JsonUtils;

import org.json.JSONObject;

class LogisticsResponseListener implements Response.Listener {
	final LogisticsActivity activity;

	LogisticsResponseListener(LogisticsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((JSONObject) response);
	}

	public void handleResponse(JSONObject response) {
		LogisticsResponse data = JsonUtils.fromJsonObject(response,LogisticsResponse.class); 
		// Only a null list selects the empty view; an empty but non-null list is still handed to
		// the adapter.
		if (data.dataList != null) {
			activity.adapter.setItems(data.dataList);
			activity.loadingView.setVisibility(View.GONE);
		}else {
			activity.emptyView.setVisibility(View.VISIBLE);
		}
	}
}
