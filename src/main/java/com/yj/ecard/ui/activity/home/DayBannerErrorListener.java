package com.yj.ecard.ui.activity.home;

import android.view.View;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.http.volley.VolleyError;

/**
 * The banner did not load: its area is hidden, the rest of the page stays.
 */
class DayBannerErrorListener implements Response.ErrorListener {
    final DailySaleActivity activity;

    DayBannerErrorListener(DailySaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingView.setVisibility(View.GONE);
        // Each of the page's three requests hides the loading view, so whichever answers first
        // ends it. A failed banner hides only its own area.
        activity.findViewById(R.id.banner_layout).setVisibility(View.GONE);
    }
}
