/*
 * Network error handler for the cart activity. It raises needsReload, ends the pull-to-refresh
 * animation and attaches the empty view, so the list shows it while it holds no items.
 */
package com.yj.ecard.ui.activity.home;

import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.http.volley.VolleyError;

class CartErrorListener implements Response.ErrorListener {
    final CartActivity activity;

    CartErrorListener(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.needsReload = true;
        activity.listView.onRefreshComplete();
        activity.listView.setEmptyView(activity.emptyView);
    }
}
