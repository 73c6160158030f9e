/*
 * Page-change listener the pager registers for PublishListActivity; its onPageSelected does
 * nothing, so switching tabs triggers no extra work.
 */
package com.yj.ecard.ui.activity.mine.publish.fm;

import android.support.v4.view.ViewPager;

class PublishListPageChangeListener extends ViewPager.SimpleOnPageChangeListener{

	final PublishListActivity activity;
	
	PublishListPageChangeListener(PublishListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onPageSelected(int index) {
    }
}
