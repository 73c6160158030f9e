/*
 * Parses the sort list response and hands its data list to the activity. No status code is
 * checked, and the list and adapter items are replaced, not appended, on every response.
 */
package com.yj.ecard.ui.activity.mine.publish;

import com.yj.ecard.publics.http.model.PublishSortResponse;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.util.JsonUtils;

import org.json.JSONObject;

class PublishSortResponseListener implements Response.Listener{
	
	final PublishSortActivity activity;
	
	PublishSortResponseListener(PublishSortActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onResponse(Object response) {
		handleResponse((JSONObject)response);
	}
	
	public void handleResponse(JSONObject response){
		PublishSortResponse sortResponse = JsonUtils.fromJsonObject(response, PublishSortResponse.class);
		
		activity.sortList = sortResponse.dataList;
		activity.adapter.setItems(activity.sortList);
	}
}
