/*
 * Opens ProductDetailActivity for a tapped recommended item, with proId,
 * ProductDetailRequest.PRODUCT_TYPE and imgUrl as extras. These are the same extras
 * ProductClickListener sends for daily products.
 */
package com.yj.ecard.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.yj.ecard.publics.http.model.DayRecommendResponse;
import com.yj.ecard.publics.http.model.ProductDetailRequest;
import com.yj.ecard.ui.activity.home.ProductDetailActivity;

class RecommendClickListener implements View.OnClickListener {

	private final DayRecommendResponse.DayRecommendInfo info;
	final DayRecommendAdapter adapter;

	RecommendClickListener(DayRecommendAdapter adapter, DayRecommendResponse.DayRecommendInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, ProductDetailActivity.class);
		// Android requires this flag when the context used to start an activity is not itself an
		// Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("productId", info.proId);
		intent.putExtra("productType", ProductDetailRequest.PRODUCT_TYPE);
		intent.putExtra("imageUrl", info.imgUrl);
		adapter.context.startActivity(intent);
	}
}
