package com.yj.ecard.ui.activity.main;

import android.view.View;

import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.http.volley.VolleyError;

/**
 * Any network error hides the loading view and shows the empty view.
 */
class CityListErrorListener implements Response.ErrorListener {
    
    final CityListActivity activity;
    
    CityListErrorListener(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.loadingView.setVisibility(View.GONE);
        this.activity.emptyView.setVisibility(View.VISIBLE);
    }
}
