/*
 * Click listener that closes ExchangeActivity when the view it is set on is tapped.
 */
package com.yj.ecard.ui.activity.exchange;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	
	private final ExchangeActivity activity;
	
	FinishClickListener(ExchangeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
