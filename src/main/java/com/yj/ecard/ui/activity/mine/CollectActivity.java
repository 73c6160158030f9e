/*
 * Shows the user's saved items in two tabs, products and shops, under a TabPageIndicator. The
 * pager adapter builds ProductCollectFragment for the first tab and ShopCollectFragment for the
 * second, and each loads its own list by type. The title bar only acts on back, which finishes the
 * screen.
 */
package com.yj.ecard.ui.activity.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.viewpagerindicator.TabPageIndicator;
import com.yj.ecard.R;
import com.yj.ecard.publics.util.ResourceUtils;

public class CollectActivity extends FragmentActivity implements
	View.OnClickListener {

	/**
	 * Page count and titles come from the titles array, while getItem only knows positions 0 and 1
	 * and yields null for any other; the array must stay at two entries.
	 */
	public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

		String[] titles;

		public MyFragmentPagerAdapter(FragmentManager fm, String[] titles) {
			super(fm);
			this.titles = titles;
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			switch (position) {
				case 0: {
					fragment = ProductCollectFragment.newInstance(null);
					break;
				}
				case 1: {
					fragment = ShopCollectFragment.newShopInstance(null);
					break;
				}
				default:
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

	/**
	 * btn_right gets the listener too, but onClick has no case for it.
	 */
	private static final int[] clickIds = {R.id.btn_back,
			R.id.btn_right };
	private TabPageIndicator tabIndicator; // 导航
	private MyFragmentPagerAdapter pagerAdapter;
	private ViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_collect);
		initTitleBar();
		initPager();
	}

	private void initTitleBar() {
		TextView titleText = (TextView) findViewById(R.id.tv_title);
		titleText.setText("我的收藏");

		for (int id : clickIds) {
			findViewById(id).setOnClickListener(this);
		}

	}

	private void initPager() {
		// Titles come from string resources in tab order, product first and shop second, matching
		// getItem.
		String[] titles = new String[] {
			ResourceUtils.getString(this, R.string.tab_collect_product),
			ResourceUtils.getString(this, R.string.tab_collect_shop) };

		pagerAdapter = new MyFragmentPagerAdapter(
			getSupportFragmentManager(), titles);
		viewPager = (ViewPager) findViewById(R.id.vpi_content_pager);
		viewPager.setAdapter(pagerAdapter);
		// With two pages, a limit of 2 keeps both tab fragments and their views in memory while
		// switching tabs.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setOnPageChangeListener(new CollectPageListener(this));
		tabIndicator = (TabPageIndicator) findViewById(R.id.vpi_indicator);
		tabIndicator.setViewPager(viewPager);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_back: {
				finish();
				break;
			}
			default:
				break;
		}
	}

}
