/*
 * Starts ProductDetailActivity for a tapped exchange item, passing as extras its id,
 * ProductDetailRequest.EXCHANGE_TYPE, its image URL and the owning adapter's type.
 */
package com.yj.ecard.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.yj.ecard.publics.http.model.ProductDetailRequest;
import com.yj.ecard.publics.model.ExchangeBean;
import com.yj.ecard.ui.activity.home.ProductDetailActivity;

class ExchangeClickListener implements View.OnClickListener {

	private final ExchangeBean exchange;
	final ExchangeAdapter adapter;

	ExchangeClickListener(ExchangeAdapter adapter, ExchangeBean exchange) {
		this.adapter = adapter;
		this.exchange = exchange;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, ProductDetailActivity.class);
		intent.putExtra("productId", exchange.id);
		intent.putExtra("productType", ProductDetailRequest.EXCHANGE_TYPE);
		intent.putExtra("imageUrl", exchange.imgUrl);
		intent.putExtra("type", adapter.type);
		// No NEW_TASK flag is added here, so adapter.context has to be able to start an activity
		// directly, as an Activity can.
		adapter.context.startActivity(intent);
	}
}
