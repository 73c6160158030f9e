/*
 * Handles a tap on a shop row's collect button by asking the CollectManager singleton to add that
 * shop, tagged with the shop type constant, to the collection.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;

import com.yj.ecard.business.mine.CollectManager;
import com.yj.ecard.publics.http.model.CollectRequest;
import com.yj.ecard.publics.http.model.ShopListResponse;

class CollectClickListener implements View.OnClickListener {
	private final ShopListResponse.ShopInfo shopInfo;
	private final Context context;

	CollectClickListener(Context context, ShopListResponse.ShopInfo shopInfo) {
		this.context = context;
		this.shopInfo = shopInfo;
	}

	@Override
	public void onClick(View v) {
		// The shop is fixed when the listener is built, so ShopListHolder creates a new listener
		// on every bind to follow recycled rows.
		CollectManager.getInstance().AddCollect(context, CollectRequest.SHOP_TYPE, shopInfo.id);
	}
}
