/*
 * Closes the picture viewer when a page image is tapped, reaching the activity through the
 * adapter.
 */
package com.yj.ecard.ui.activity.exchange;

import android.view.View;

class ViewPagerClickListener implements View.OnClickListener {

	private final ViewPagerActivity.ViewPagerAdapter adapter;

	ViewPagerClickListener(ViewPagerActivity.ViewPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View arg0) {
		adapter.getActivity().finish();
	}

}
