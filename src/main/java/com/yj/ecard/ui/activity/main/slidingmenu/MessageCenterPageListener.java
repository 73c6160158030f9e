/*
 * A page-selection listener for MessageCenterActivity's pager. onPageSelected has an empty body,
 * so selecting a tab does nothing here.
 */
package com.yj.ecard.ui.activity.main.slidingmenu;

import android.support.v4.view.ViewPager;

class MessageCenterPageListener extends ViewPager.SimpleOnPageChangeListener {

	final MessageCenterActivity activity;

	MessageCenterPageListener(MessageCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
	}

}
