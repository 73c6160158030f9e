/*
 * Opens the product detail screen for a tapped recommended picture, passing its product id, the
 * fixed product type 2 and its image URL.
 */
package com.yj.ecard.ui.views.viewflow;

import android.content.Intent;
import android.view.View;

import com.yj.ecard.publics.http.model.CompanyDetailResponse;
import com.yj.ecard.ui.activity.home.ProductDetailActivity;

class RecommendPicClickListener implements View.OnClickListener {
    final RecommendFlowBinder.RecommendPicAdapter adapter;
    private final CompanyDetailResponse.RecommendPicBean pic;

    RecommendPicClickListener(RecommendFlowBinder.RecommendPicAdapter adapter, CompanyDetailResponse.RecommendPicBean pic) {
        this.adapter = adapter;
        this.pic = pic;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ProductDetailActivity.class);
        // The new-task flag lets the adapter's context start the activity even if it is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("productId", pic.proId);
        // Every recommended picture sends the same product type; only the id and image URL change.
        intent.putExtra("productType", 2);
        intent.putExtra("imageUrl", pic.picUrl);
        adapter.context.startActivity(intent);
    }
}
