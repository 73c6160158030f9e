/*
 * Page-change listener for an ExchangeFragment pager whose page-selected callback takes no action.
 */
package com.yj.ecard.ui.activity.exchange;

import android.support.v4.view.ViewPager;

class ExchangeFragmentPageListener extends ViewPager.SimpleOnPageChangeListener {
	
	private final ExchangeFragment fragment;
	
	ExchangeFragmentPageListener(ExchangeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onPageSelected(int index) {
	}
	
}
