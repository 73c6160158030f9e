/*
 * Parses the category reply with JsonUtils into ShopSortResponse. When the reply carries a list,
 * it hands that list to ShopListActivity.setupViewPager.
 */
package com.yj.ecard.ui.activity.shop;

import com.yj.ecard.publics.http.model.ShopSortResponse;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.util.JsonUtils;

import java.util.List;

import org.json.JSONObject;

class ShopSortResponseListener implements Response.Listener<JSONObject> {
    final ShopListActivity activity;

    ShopSortResponseListener(ShopListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }

    public void handleResponse(JSONObject response) {
        ShopSortResponse result = JsonUtils.fromJsonObject(response, ShopSortResponse.class);
        List<ShopSortResponse.SortInfo> list = result.dataList;

        // A null list leaves the activity without a pager. An empty list still builds a pager,
        // with no pages.
        if (list != null) {
            activity.setupViewPager(list);
        }
    }
}
