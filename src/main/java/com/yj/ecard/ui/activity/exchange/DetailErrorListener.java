package com.yj.ecard.ui.activity.exchange;

import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.http.volley.VolleyError;

/**
 * Errors are ignored, so the loading view stays visible.
 */
class DetailErrorListener implements Response.ErrorListener {
	
	private final ExchangeDetailActivity activity;
	
	DetailErrorListener(ExchangeDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
	}
	
}
