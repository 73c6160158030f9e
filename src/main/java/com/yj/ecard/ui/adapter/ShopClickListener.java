package com.yj.ecard.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.yj.ecard.publics.http.model.ShopListResponse;
import com.yj.ecard.ui.activity.home.CompanyDetailActivity;

class ShopClickListener implements View.OnClickListener {
	final ShopListAdapter adapter;
	private final ShopListResponse.ShopInfo shopInfo;

	ShopClickListener(ShopListAdapter adapter, ShopListResponse.ShopInfo shopInfo) {
		this.adapter = adapter;
		this.shopInfo = shopInfo;
	}

	@Override
	public void onClick(View v) {
		// The context is cast to Activity, so this adapter must be built with an Activity context
		// or the click throws ClassCastException.
		Intent intent = new Intent((Activity)adapter.context, CompanyDetailActivity.class);
		intent.putExtra("companyId", shopInfo.id);
		intent.putExtra("companyName", shopInfo.title);
		adapter.context.startActivity(intent);
	}
}
