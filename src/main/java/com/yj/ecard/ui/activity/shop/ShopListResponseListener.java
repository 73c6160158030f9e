/*
 * Handles a successful shop-list reply for a ShopFragment. It appends the returned page to the
 * fragment's list and chooses which pulls remain allowed.
 */
package com.yj.ecard.ui.activity.shop;

import com.yj.ecard.publics.http.model.ShopListResponse;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.util.JsonUtils;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase;

import java.util.List;

import org.json.JSONObject;

class ShopListResponseListener implements Response.Listener<JSONObject> {
    final ShopFragment fragment;

    ShopListResponseListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }

    public void handleResponse(JSONObject response) {
        // Ends any pull animation first, whichever branch follows.
        fragment.listView.onRefreshComplete();
        ShopListResponse result = JsonUtils.fromJsonObject(response, ShopListResponse.class);
        List<ShopListResponse.ShopInfo> list = result.dataList;

        if (list != null) {
            // Appending keeps the earlier pages. A pull-down starts over only because
            // ShopRefreshListener swaps in a new list before sending its request.
            fragment.shopList.addAll(list);
            fragment.adapter.setItems(fragment.shopList);
            // On the last page only pull-down remains; otherwise pull-up is also allowed, to fetch
            // the next page. For example, page 3 with isLast false gives BOTH, and the next
            // pull-up asks for page 4.
            if (result.isLast) {
                fragment.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                fragment.listView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        } else {
            // No dataList means nothing to show: the empty view replaces the loading view and
            // pulling stops.
            fragment.listView.setEmptyView(fragment.emptyView);
            fragment.listView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }
}
