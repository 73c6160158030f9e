package com.yj.ecard.ui.activity.home;

import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.http.volley.VolleyError;

/**
 * On error the fragment keeps its list and mode, stops refreshing and shows the empty view.
 */
class CartFragmentErrorListener implements Response.ErrorListener {
    final CartFragment activity;
    CartFragmentErrorListener(CartFragment fragment){
        this.activity=fragment;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        activity.needsReload = true;
        activity.listView.onRefreshComplete();
        activity.listView.setEmptyView(activity.emptyView);
    }
}
