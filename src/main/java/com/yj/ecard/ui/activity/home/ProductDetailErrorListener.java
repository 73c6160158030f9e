/*
 * When a product detail request fails, it hides the loading view and shows the empty view.
 * ProductDetailResponseListener sets this same state for status codes 0 and 2 and for code 1
 * without data.
 */
package com.yj.ecard.ui.activity.home;

import android.view.View;

import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.http.volley.VolleyError;

class ProductDetailErrorListener implements Response.ErrorListener {
    final ProductDetailActivity activity;

    ProductDetailErrorListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) { // 错误回应
        activity.loadingView.setVisibility(View.GONE);
        activity.emptyView.setVisibility(View.VISIBLE);
    }
}
