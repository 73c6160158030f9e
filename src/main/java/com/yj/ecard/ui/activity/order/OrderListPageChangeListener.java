/*
 * Refreshes the fragment of whichever tab the user selects in OrderListActivity's pager.
 */
package com.yj.ecard.ui.activity.order;

import android.support.v4.view.ViewPager;

class OrderListPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final OrderListActivity activity;

	OrderListPageChangeListener(OrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.refreshFragment(position);
	}
}
