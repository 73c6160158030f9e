package com.yj.ecard.ui.activity.exchange;

import android.content.Intent;
import android.view.View;

/**
 * The exchange button: opens the address form for this item.
 */
class DetailClickListener implements View.OnClickListener {
	
	private final ExchangeDetailActivity activity;
	
	DetailClickListener(ExchangeDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, ExchangeAddressActivity.class).putExtra("id", activity.itemId));
	}
	
}
