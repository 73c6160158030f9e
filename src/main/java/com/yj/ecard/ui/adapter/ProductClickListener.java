/*
 * Opens ProductDetailActivity for a tapped daily product, sending proId,
 * ProductDetailRequest.PRODUCT_TYPE and the image URL as extras.
 */
package com.yj.ecard.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.yj.ecard.publics.http.model.DayProductResponse;
import com.yj.ecard.publics.http.model.ProductDetailRequest;
import com.yj.ecard.ui.activity.home.ProductDetailActivity;

class ProductClickListener implements View.OnClickListener {

	private final DayProductResponse.DayProductInfo product;
	final DayProductAdapter adapter;

	ProductClickListener(DayProductAdapter adapter, DayProductResponse.DayProductInfo product) {
		this.adapter = adapter;
		this.product = product;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, ProductDetailActivity.class);
		// Lets the activity start even when adapter.context is an application context rather than
		// an Activity, which Android otherwise refuses.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("productId", product.proId);
		intent.putExtra("productType", ProductDetailRequest.PRODUCT_TYPE);
		intent.putExtra("imageUrl", product.imgUrl);
		adapter.context.startActivity(intent);
	}
}
