package com.yj.ecard.ui.activity.home;

import android.view.View;

import com.yj.ecard.publics.http.model.DailyListResponse;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.util.JsonUtils;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase;

import org.json.JSONObject;

/**
 * One page of recommended shops (the reply has no status): its rows are appended to dailyList;
 * pull-up stays on until the last page. Nothing at all listed shows the empty view.
 */
class DailyListResponseListener implements Response.Listener<JSONObject> {
    final DailyListActivity activity;

    DailyListResponseListener(DailyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject json) {
        activity.listView.onRefreshComplete();
        activity.loadingView.setVisibility(View.GONE);
        DailyListResponse response = JsonUtils.fromJsonObject(json, DailyListResponse.class);
        // A failed parse, missing rows and an empty page all count as no data.
        if (response != null && response.dataList != null && !response.dataList.isEmpty()) {
            activity.dailyList.addAll(response.dataList);
            activity.adapter.setItems(activity.dailyList);
            // The last page leaves only pull-down, so pull-up never asks past the end.
            activity.listView.setMode(response.isLast ? PullToRefreshBase.Mode.PULL_FROM_START
                    : PullToRefreshBase.Mode.BOTH);
        } else {
            // pageIndex stays on the last page that had rows, so the next pull-up asks for the
            // same page again.
            if (activity.pageIndex > 1) {
                // Nothing past this page.
                activity.pageIndex--;
            } else {
                // On page 1 the adapter still gets dataList, so it shows whatever is held,
                // possibly nothing.
                activity.adapter.setItems(activity.dailyList);
            }
            activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        // Set both ways, so rows arriving after an empty state hide it again.
        activity.emptyView.setVisibility(activity.dailyList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
