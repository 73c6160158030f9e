/*
 * Only hides the shared loading view when the recommended request fails. Unlike the product
 * failure, no toast is shown, and the strip's layout is left as it is.
 */
package com.yj.ecard.ui.activity.home;

import android.view.View;

import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.http.volley.VolleyError;

/**
 * The recommended strip did not load: it stays hidden.
 */
class DayRecommendErrorListener implements Response.ErrorListener {
    final DailySaleActivity activity;

    DayRecommendErrorListener(DailySaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingView.setVisibility(View.GONE);
    }
}
