/*
 * Row click handler for a product inside an order group. It opens ProductDetailActivity with the
 * product id, the image URL and the fixed PRODUCT_TYPE.
 */
package com.yj.ecard.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.yj.ecard.publics.http.model.OrderListResponse;
import com.yj.ecard.publics.http.model.ProductDetailRequest;
import com.yj.ecard.ui.activity.home.ProductDetailActivity;

class OrderProductDetailClickListener implements View.OnClickListener {

	final OrderListAdapter adapter;
	private final OrderListResponse.OrderInfo info;

	OrderProductDetailClickListener(OrderListAdapter adapter, OrderListResponse.OrderInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, ProductDetailActivity.class);
		// FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the adapter's context is not
		// an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("productId", info.proId);
		intent.putExtra("productType", ProductDetailRequest.PRODUCT_TYPE);
		intent.putExtra("imageUrl", info.picUrl);
		adapter.context.startActivity(intent);
	}
}
