/*
 * Error callback for the logistics request started by LogisticsActivity; on failure it only makes
 * that activity's empty view visible.
 */
package com.yj.ecard.ui.activity.order;

import android.view.View;

import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.http.volley.VolleyError;

class LogisticsErrorListener implements Response.ErrorListener {
	final LogisticsActivity activity;

	LogisticsErrorListener(LogisticsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.emptyView.setVisibility(View.VISIBLE);
	}
}
