/*
 * Error callback for the publish detail request: it hides the loading view and shows the empty
 * view in its place.
 */
package com.yj.ecard.ui.activity.mine.publish;

import android.view.View;

import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.http.volley.VolleyError;

class PublishDetailErrorListener implements Response.ErrorListener{

	final PublishDetailActivity activity;
	
	PublishDetailErrorListener(PublishDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		activity.loadingView.setVisibility(View.GONE);
		activity.emptyView.setVisibility(View.VISIBLE);
	}

	
}
