/*
 * Applies a successful my-publish list response by parsing it into MyPublishResponse and updating
 * the activity's list, adapter and pull mode according to the status code.
 */
package com.yj.ecard.ui.activity.mine.publish;

import android.view.View;

import com.yj.ecard.publics.http.model.MyPublishResponse;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.util.JsonUtils;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase.Mode;

import org.json.JSONObject;

/**
 * 我的发布记录响应回调
 */
class MyPublishResponseListener implements Response.Listener{
	
	final MyPublishListActivity activity;
	
	MyPublishResponseListener(MyPublishListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onResponse(Object response) {
		handleResponse((JSONObject)response);
	}
	
	public void handleResponse(JSONObject response){
		activity.listView.onRefreshComplete();
		// The empty view is hidden before parsing; only statuses 0 and 2 bring it back.
		activity.emptyView.setVisibility(View.GONE);
		
		MyPublishResponse publishResponse = JsonUtils.fromJsonObject(response, MyPublishResponse.class);
		
		int code = publishResponse.status.code;
		
		
		switch (code) {
		case 1:
			// Items are appended, so each page adds to publishList rather than replacing it.
			activity.publishList.addAll(publishResponse.dataList);
			activity.adapter.setItems(activity.publishList);
			// A last page leaves only pull-down refresh; otherwise pull-up stays on to fetch the
			// next page.
			if(publishResponse.isLast){
				activity.listView.setMode(Mode.PULL_FROM_START);
			}else{
				activity.listView.setMode(Mode.BOTH);
			}
			break;
		case 0:
		case 2:
			activity.listView.setEmptyView(activity.emptyView);
			activity.listView.setMode(Mode.DISABLED);
			break;
		default:
			
			break;
		}
	}
}
