/*
 * Row click handler that starts ProductDetailActivity for one HistoryBean, using the adapter's
 * context.
 */
package com.yj.ecard.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.yj.ecard.publics.model.HistoryBean;
import com.yj.ecard.ui.activity.home.ProductDetailActivity;

class HistoryClickListener implements View.OnClickListener {

    final HistoryAdapter adapter;
    private final HistoryBean bean;

    HistoryClickListener(HistoryAdapter adapter, HistoryBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }
    
    @Override
    public void onClick(View v) {
        //商品详情
        Intent intent = new Intent(adapter.context, ProductDetailActivity.class);
        // The extras keyed "productId" and "imageUrl" carry the bean's product id and picture URL
        // to the detail screen.
        intent.putExtra("productId", bean.productId);
        intent.putExtra("imageUrl", bean.picUrl);
        adapter.context.startActivity(intent);
    }
    
}
