package com.yj.ecard.ui.activity.main;

import android.view.View;

import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.http.volley.VolleyError;

/**
 * Any network error shows the empty view. The loading view is left as it is.
 */
class CityListErrorListener implements Response.ErrorListener {
    
    final CityListActivity activity;
    
    CityListErrorListener(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.emptyView.setVisibility(View.VISIBLE);
    }
}
