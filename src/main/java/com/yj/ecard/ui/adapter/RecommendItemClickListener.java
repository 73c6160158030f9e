/*
 * Opens ProductDetailActivity for the recommended product captured at bind time, sending the
 * product type constant, the product id and its picture URL as extras.
 */
package com.yj.ecard.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.yj.ecard.publics.http.model.CompanyDetailResponse.RecommendProductBean;
import com.yj.ecard.publics.http.model.ProductDetailRequest;
import com.yj.ecard.ui.activity.home.ProductDetailActivity;

class RecommendItemClickListener implements View.OnClickListener {
	
	final RecommendAdapter adapter;
	private final RecommendProductBean bean;

	RecommendItemClickListener(RecommendAdapter adapter, RecommendProductBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		//Jump to product details
		Intent intent = new Intent(adapter.context, ProductDetailActivity.class);
		// FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the adapter's context is not
		// an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("productType", ProductDetailRequest.PRODUCT_TYPE);
		//Product Id
		intent.putExtra("productId", bean.proId);
		intent.putExtra("imageUrl", bean.picUrl);
		adapter.context.startActivity(intent);
	}
}
