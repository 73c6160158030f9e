/*
 * Error callback for the my-publish list request: it ends the pull-to-refresh animation, swaps in
 * the empty view and disables pulling, so no further refresh or page can be requested from the
 * list.
 */
package com.yj.ecard.ui.activity.mine.publish;

import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.http.volley.VolleyError;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase.Mode;

/**
 * 我的发布记录错误回调
 */
class MyPublishErrorListener implements Response.ErrorListener{

	final MyPublishListActivity activity;
	
	MyPublishErrorListener(MyPublishListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		activity.listView.onRefreshComplete();
		activity.listView.setEmptyView(activity.emptyView);
		activity.listView.setMode(Mode.DISABLED);
	}

	
}
