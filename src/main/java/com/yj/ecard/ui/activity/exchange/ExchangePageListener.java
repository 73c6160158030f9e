/*
 * Page-change listener for an ExchangeActivity pager whose page-selected callback does nothing.
 */
package com.yj.ecard.ui.activity.exchange;

import android.support.v4.view.ViewPager;

class ExchangePageListener extends ViewPager.SimpleOnPageChangeListener {
	
	private final ExchangeActivity activity;
	
	ExchangePageListener(ExchangeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageSelected(int index) {
	}
	
}
