/*
 * Handles a failed shop-list request: it stops the refresh animation, empties the shared list in
 * the adapter, and shows the empty view in place of the loading view. It also turns pulling off,
 * so no further pull can start a request.
 */
package com.yj.ecard.ui.activity.shop;

import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.http.volley.VolleyError;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase;

class ShopListErrorListener implements Response.ErrorListener {
    final ShopFragment fragment;

    ShopListErrorListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.listView.onRefreshComplete();
        fragment.shopList.clear();
        fragment.adapter.setItems(fragment.shopList);
        fragment.listView.setEmptyView(fragment.emptyView);
        fragment.listView.setMode(PullToRefreshBase.Mode.DISABLED);
    }
}
