/*
 * Opens ProductDetailActivity for one search result, passing the plain product type constant, the
 * bean's productId and its picture URL as the productType, productId and imageUrl extras.
 */
package com.yj.ecard.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.yj.ecard.publics.http.model.ProductDetailRequest;
import com.yj.ecard.publics.model.SearchBean;
import com.yj.ecard.ui.activity.home.ProductDetailActivity;

/**
 * 搜索结果列表的点击监听器
 */
class ProductClickListener2 implements View.OnClickListener {
	final SearchAdapter adapter;
	private final SearchBean bean;

	ProductClickListener2(SearchAdapter adapter, SearchBean productBean) {
		this.adapter = adapter;
		bean = productBean;
	}
	
	@Override
	public void onClick(View v) {
		// No flags are added to the intent, so the adapter's context must be one that can start an
		// activity by itself.
		Intent intent = new Intent(adapter.context, ProductDetailActivity.class);
		intent.putExtra("productType", ProductDetailRequest.PRODUCT_TYPE);
		intent.putExtra("productId", bean.productId);
		intent.putExtra("imageUrl", bean.picUrl);
		adapter.context.startActivity(intent);
	}
}
