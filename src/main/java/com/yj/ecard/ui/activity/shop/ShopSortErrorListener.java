/*
 * Error callback for the shop category request. It does nothing, so on failure setupViewPager is
 * never called.
 */
package com.yj.ecard.ui.activity.shop;

import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.http.volley.VolleyError;

class ShopSortErrorListener implements Response.ErrorListener {
    final ShopListActivity activity;

    ShopSortErrorListener(ShopListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
