/*
 * Two-tab exchange screen. A ViewPager backed by WonderfulAdPagerAdapter holds a worth-exchange
 * fragment and a bills-exchange fragment. A TabPageIndicator shows the titles and follows the
 * pager, and page changes go to ExchangePageListener.
 */
package com.yj.ecard.ui.activity.main.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.viewpagerindicator.TabPageIndicator;
import com.yj.ecard.R;
import com.yj.ecard.publics.util.ResourceUtils;
import com.yj.ecard.ui.activity.base.BaseActivity;
import com.yj.ecard.ui.activity.exchange.BillsExchnageFragment;
import com.yj.ecard.ui.activity.exchange.WorthExchangeFragment;

public class ExchangeGiftActivity extends BaseActivity {

	private TabPageIndicator tabIndicator;
	private ViewPager viewPager;
	private WonderfulAdPagerAdapter adapter;

	/**
	 * The page count comes from titles.length, but getItem only builds indexes 0 and 1 and returns
	 * null otherwise, so titles must keep exactly two entries.
	 */
	public class WonderfulAdPagerAdapter extends FragmentPagerAdapter {
		String[] titles;

		public WonderfulAdPagerAdapter(FragmentManager fm, String[] titles) {
			super(fm);
			this.titles = titles;
		}

		/**
		 * FragmentPagerAdapter calls this only when it holds no fragment for the index; after that
		 * the FragmentManager keeps the instance.
		 */
		@Override
		public Fragment getItem(int index) {
			Fragment fragment = null;
			switch (index) {
				case 0:
					fragment = WorthExchangeFragment.newInstance(null);
					break;
				case 1:
					fragment = BillsExchnageFragment.newInstance2(null);
					break;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_exchange_gift);
		initViews();
	}

	private void initViews() {
		// The title order fixes the tab order: index 0 is worth and index 1 is bills, matching
		// getItem.
		String[] titles = new String[2];
		titles[0] = ResourceUtils.getString(context, R.string.tab_worth_exchange);
		titles[1] = ResourceUtils.getString(context, R.string.tab_bills_exchange);
		adapter = new WonderfulAdPagerAdapter(getSupportFragmentManager(), titles);
		viewPager = (ViewPager) findViewById(R.id.vpi_content_pager);
		viewPager.setAdapter(adapter);
		// A limit of 3 exceeds the two pages, so both pages stay alive once they are created.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setOnPageChangeListener(new ExchangePageListener(this));
		tabIndicator = (TabPageIndicator) findViewById(R.id.vpi_indicator);
		// The adapter must be set on the pager before setViewPager, because setViewPager reads the
		// pages from it.
		tabIndicator.setViewPager(viewPager);
	}
}
