package com.yj.ecard.ui.activity.exchange;

import android.view.View;

/**
 * Clicks are received with no effect.
 */
class DetailClickListener implements View.OnClickListener {
	
	private final ExchangeDetailActivity activity;
	
	DetailClickListener(ExchangeDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
	}
	
}
