/*
 * Applies a discount list response to its JobFragment: it ends the refresh animation, parses the
 * JSON into DiscountListResponse and updates items and pull mode by status code.
 */
package com.yj.ecard.ui.activity.mine.publish.fm;

import com.yj.ecard.publics.http.model.DiscountListResponse;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.util.JsonUtils;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase.Mode;

import org.json.JSONObject;

class JobFragmentResponseListener implements Response.Listener{
	
	final JobFragment fragment;
	
	JobFragmentResponseListener(JobFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onResponse(Object response) {
		handleResponse((JSONObject)response);
	}
	
	public void handleResponse(JSONObject response){
		fragment.listView.onRefreshComplete();
		
		DiscountListResponse listResponse = JsonUtils.fromJsonObject(response, DiscountListResponse.class);
		
		int code = listResponse.status.code;
		
		switch (code) {
		case 1:
			// Items are appended to dataList; after a pull-down that list starts empty, so a
			// refresh shows just the new first page.
			fragment.dataList.addAll(listResponse.dataList);
			fragment.adapter.setItems(fragment.dataList);
			// For example, a page with isLast false sets BOTH so a pull-up can fetch the next
			// page; once isLast is true only pull-down remains.
			if(listResponse.isLast){
				fragment.listView.setMode(Mode.PULL_FROM_START);
			}else{
				fragment.listView.setMode(Mode.BOTH);
			}
			break;
		case 0:
		// Statuses 0 and 2 show the empty view, but pulling keeps its current mode. The adapter
		// takes dataList, which a pull-down has emptied.
		case 2:
			fragment.adapter.setItems(fragment.dataList);
			fragment.listView.setEmptyView(fragment.emptyView);
			break;
		default:
			break;
		}
	}
}
