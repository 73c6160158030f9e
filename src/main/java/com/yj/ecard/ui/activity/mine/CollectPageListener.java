/*
 * Page-change listener for CollectActivity's pager; onPageSelected is empty, so a tab change does
 * nothing beyond the pager's own switch.
 */
package com.yj.ecard.ui.activity.mine;

import android.support.v4.view.ViewPager;

class CollectPageListener extends ViewPager.SimpleOnPageChangeListener {

	final CollectActivity activity;

	CollectPageListener(CollectActivity collectActivity) {
		activity = collectActivity;
	}

	@Override
	public void onPageSelected(int index) {
	}
}
