/*
 * Turns the daily sale page's banner reply into the banner flow inside R.id.banner_layout, or
 * hides that area. The loading view is hidden first on every reply, because the product and
 * recommended listeners of the same activity share that view.
 */
package com.yj.ecard.ui.activity.home;

import android.view.View;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.DayBannerResponse;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.util.JsonUtils;
import com.yj.ecard.ui.views.viewflow.DayBannerFlowBinder;

import org.json.JSONObject;

/**
 * Daily sale banner: status 1 with pictures fills the banner flow (a tap opens the picture's
 * link); otherwise the banner area is hidden.
 */
class DayBannerResponseListener implements Response.Listener<JSONObject> {
    final DailySaleActivity activity;

    DayBannerResponseListener(DailySaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject json) {
        activity.loadingView.setVisibility(View.GONE);
        DayBannerResponse response = JsonUtils.fromJsonObject(json, DayBannerResponse.class);
        View bannerLayout = activity.findViewById(R.id.banner_layout);
        // Every check must pass: a code other than 1, a missing list or an empty list each hides
        // the area, so an empty banner strip is never shown.
        if (response.status != null && response.status.code == 1
                && response.dataList != null && !response.dataList.isEmpty()) {
            // The binder gets the banner layout plus the ids of the flow and its indicator inside
            // it, and fills the flow from the list.
            new DayBannerFlowBinder(activity, bannerLayout, R.id.fb_viewflow, R.id.fb_viewflowindic, null)
                    .bind(response.dataList);
            bannerLayout.setVisibility(View.VISIBLE);
        } else {
            bannerLayout.setVisibility(View.GONE);
        }
    }
}
