/*
 * Error callback for the detail request; it does nothing, so the loading and content views keep
 * whatever visibility they had.
 */
package com.yj.ecard.ui.activity.main.home.preferential;

import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.http.volley.VolleyError;

final class DetailErrorListener implements Response.ErrorListener {
    final PreferentialDetailActivity activity;

    DetailErrorListener(PreferentialDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
