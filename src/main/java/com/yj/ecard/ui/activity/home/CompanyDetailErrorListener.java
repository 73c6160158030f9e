/*
 * Network error handler for the company detail screen. It only makes the empty view visible; the
 * loading view and the other content are left as they are.
 */
package com.yj.ecard.ui.activity.home;

import android.view.View;

import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.http.volley.VolleyError;

class CompanyDetailErrorListener implements Response.ErrorListener {
    final CompanyDetailActivity activity;

    CompanyDetailErrorListener(CompanyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.emptyView.setVisibility(View.VISIBLE);
    }
}
