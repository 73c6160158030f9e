/*
 * Opens CompanyDetailActivity for a shop when its title area is tapped, passing the shop's id and
 * title as companyId and companyName.
 */
package com.yj.ecard.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.yj.ecard.publics.http.model.ShopListResponse;
import com.yj.ecard.ui.activity.home.CompanyDetailActivity;

class ShopClickListener implements View.OnClickListener {
	final ShopListAdapter adapter;
	private final ShopListResponse.ShopInfo shopInfo;

	/**
	 * The adapter is kept only to reach its context for building and starting the intent.
	 */
	ShopClickListener(ShopListAdapter adapter, ShopListResponse.ShopInfo shopInfo) {
		this.adapter = adapter;
		this.shopInfo = shopInfo;
	}

	@Override
	public void onClick(View v) {
		// There is no NEW_TASK flag, so the adapter needs an Activity context.
		Intent intent = new Intent(adapter.context, CompanyDetailActivity.class);
		intent.putExtra("companyId", shopInfo.id);
		intent.putExtra("companyName", shopInfo.title);
		adapter.context.startActivity(intent);
	}
}
