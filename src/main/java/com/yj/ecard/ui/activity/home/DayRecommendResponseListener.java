/*
 * Binds the recommended reply to a new DayRecommendAdapter on R.id.hlv_recommend and then reveals
 * R.id.ll_recommend_layout. Like the other daily sale listeners, it hides the shared loading view
 * first on every reply.
 */
package com.yj.ecard.ui.activity.home;

import android.view.View;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.DayRecommendResponse;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.util.JsonUtils;
import com.yj.ecard.ui.adapter.DayRecommendAdapter;
import com.yj.ecard.ui.views.custom.HorizontalListView;

import org.json.JSONObject;

/**
 * Recommended products of the daily sale, in a horizontal strip; shown only for status 1 with
 * items. A tap opens the product (the adapter's RecommendClickListener).
 */
class DayRecommendResponseListener implements Response.Listener<JSONObject> {
    final DailySaleActivity activity;

    DayRecommendResponseListener(DailySaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject json) {
        activity.loadingView.setVisibility(View.GONE);
        DayRecommendResponse response = JsonUtils.fromJsonObject(json, DayRecommendResponse.class);
        // One guard covers every failure: no status, a code other than 1, a null list or an empty
        // list all return silently. There is no toast here, unlike the product listener's refusal.
        if (response.status == null || response.status.code != 1
                || response.dataList == null || response.dataList.isEmpty()) {
            return;
        }
        DayRecommendAdapter adapter = new DayRecommendAdapter(activity);
        HorizontalListView listView = (HorizontalListView) activity.findViewById(R.id.hlv_recommend);
        listView.setAdapter(adapter);
        adapter.setItems(response.dataList);
        // The layout is made visible only after the adapter holds the items, so the strip never
        // appears empty.
        activity.findViewById(R.id.ll_recommend_layout).setVisibility(View.VISIBLE);
    }
}
