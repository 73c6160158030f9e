package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;

import com.yj.ecard.business.mine.CollectManager;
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
		// The 2 passed here is the collect type used for shops.
		CollectManager.getInstance().AddCollect(context, 2, shopInfo.id);
	}
}
