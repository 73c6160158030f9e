/*
 * Opens the product detail screen when a cart row is tapped. It passes three extras: the fixed
 * product type from ProductDetailRequest, the row's productId and its imageUrl.
 */
package com.yj.ecard.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.yj.ecard.publics.http.model.ProductDetailRequest;
import com.yj.ecard.publics.model.CartBean;
import com.yj.ecard.ui.activity.home.ProductDetailActivity;

class ProductClickListener3 implements View.OnClickListener {
    final CartAdapter adapter;
    private final CartBean bean;

    ProductClickListener3(CartAdapter adapter,CartBean bean) {
        this.adapter = adapter;
        this.bean=bean;
    }

    @Override
    public void onClick(View view) {

        //跳转到商品详情界面
        Intent intent = new Intent(adapter.context, ProductDetailActivity.class);
        intent.putExtra("productType", ProductDetailRequest.PRODUCT_TYPE);
        intent.putExtra("productId", bean.productId);
        intent.putExtra("imageUrl",bean.imageUrl);
        adapter.context.startActivity(intent);
    }
}
