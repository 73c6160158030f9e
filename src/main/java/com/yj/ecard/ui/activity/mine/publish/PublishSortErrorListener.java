/*
 * Error callback for the sort list request; its handler takes no action, so the sort screen keeps
 * whatever it already shows.
 */
package com.yj.ecard.ui.activity.mine.publish;

import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.http.volley.VolleyError;

class PublishSortErrorListener implements Response.ErrorListener{

	final PublishSortActivity activity;
	
	PublishSortErrorListener(PublishSortActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
	}

	
}
