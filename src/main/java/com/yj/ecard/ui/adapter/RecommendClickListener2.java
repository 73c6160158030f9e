/*
 * Opens ProductDetailActivity for one recommended good, passing the product type constant, the
 * bean's id and its image URL under the keys productType, productId and imageUrl.
 */
package com.yj.ecard.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.yj.ecard.publics.http.model.ProductDetailRequest;
import com.yj.ecard.publics.http.model.RecommendResponse;
import com.yj.ecard.ui.activity.home.ProductDetailActivity;

class RecommendClickListener2 implements View.OnClickListener {

    final RecommendAdapter2 adapter;
    
    /**
     * Each listener keeps the bean of the row it was attached to, so a click opens that row's
     * product.
     */
    private final RecommendResponse.RecommendBean bean;

    RecommendClickListener2(RecommendAdapter2 adapter, RecommendResponse.RecommendBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ProductDetailActivity.class);
        intent.putExtra("productType", ProductDetailRequest.PRODUCT_TYPE);
        intent.putExtra("productId", bean.id);
        intent.putExtra("imageUrl", bean.imageUrl);
        adapter.context.startActivity(intent);
    }
}
