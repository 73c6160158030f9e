/*
 * Opens the product detail screen for a tapped discount row. It passes the product id, its image
 * URL and a fixed product type of 3.
 */
package com.yj.ecard.ui.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.yj.ecard.publics.http.model.DiscountResponse;

import java.util.List;

// 折扣商品点击, 跳转到商品详情
class DiscountItemClickListener implements AdapterView.OnItemClickListener {
    final Home1Fragment.HomeTabCallback owner;
    private final List discounts;

    DiscountItemClickListener(Home1Fragment.HomeTabCallback callback, List discounts) {
        this.owner = callback;
        this.discounts = discounts;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list must hold DiscountBean elements in row order, or the cast fails or the wrong
        // product opens.
        final DiscountResponse.DiscountBean discountBean = (DiscountResponse.DiscountBean) discounts.get(position);
        Intent intent = new Intent(owner.fragment.activity, ProductDetailActivity.class);
        intent.putExtra("productId", discountBean.id);
        // ProductDetailResponseListener applies its buy-button state only for product types 1 and
        // 3, so type 3 enables that state here.
        intent.putExtra("productType", 3);
        intent.putExtra("imageUrl", discountBean.imageUrl);
        owner.fragment.startActivity(intent);
    }
}
