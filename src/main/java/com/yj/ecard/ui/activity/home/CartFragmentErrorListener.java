/*
 * Applies the cart activity's error handling to CartFragment. It raises needsReload, stops the
 * refresh indicator and attaches the fragment's empty view to the list.
 */
package com.yj.ecard.ui.activity.home;

import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.http.volley.VolleyError;

class CartFragmentErrorListener implements Response.ErrorListener {
    final CartFragment fragment;
    CartFragmentErrorListener(CartFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.needsReload = true;
        fragment.listView.onRefreshComplete();
        fragment.listView.setEmptyView(fragment.emptyView);
    }
}
