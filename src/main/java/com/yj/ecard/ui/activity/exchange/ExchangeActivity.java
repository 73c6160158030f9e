/*
 * Standalone activity that shows the two exchange tabs in a ViewPager under a tab indicator.
 * onCreate inflates the layout, then initViews shows and wires the back button, builds the adapter
 * from two localized titles, and binds the pager to the indicator. The inner adapter maps position
 * 0 to WorthExchangeFragment and position 1 to BillsExchnageFragment.
 */
package com.yj.ecard.ui.activity.exchange;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.viewpagerindicator.TabPageIndicator;
import com.yj.ecard.R;
import com.yj.ecard.publics.util.ResourceUtils;

/**
 * <p>
 * 兑换页面
 * </p>
 * 
 * 
 */
public class ExchangeActivity extends FragmentActivity {
	private TabPageIndicator tabIndicator;
	private ViewPager viewPager;
	private ExchangeFragmentPagerAdapter pagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fm_tab_exchange);
		initViews();
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		findViewById(R.id.btn_back).setVisibility(View.VISIBLE);
		findViewById(R.id.btn_back).setOnClickListener(new FinishClickListener(this));
		// The length of this array sets the page count, so adding a tab needs both a title here
		// and a matching case in getItem.
		String[] titles = {ResourceUtils.getString(this, R.string.tab_worth_exchange),
				ResourceUtils.getString(this, R.string.tab_bills_exchange)};
		pagerAdapter = new ExchangeFragmentPagerAdapter(getSupportFragmentManager(), titles);
		viewPager = (ViewPager) findViewById(R.id.vpi_content_pager);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOffscreenPageLimit(3); // 左右缓存3页
		viewPager.setOnPageChangeListener(new ExchangePageListener(this));
		tabIndicator = (TabPageIndicator) findViewById(R.id.vpi_indicator);
		// The indicator is bound only after the pager has its adapter, because it reads the page
		// titles and count from that adapter.
		tabIndicator.setViewPager(viewPager);
	}
	
	/**
	 * ViewPager适配器
	 */
	public class ExchangeFragmentPagerAdapter extends FragmentPagerAdapter {
		String[] titles;
		
		public ExchangeFragmentPagerAdapter(FragmentManager fm, String[] titles) {
			super(fm);
			this.titles = titles;
		}

		@Override
		public Fragment getItem(int arg) {
			// Any position other than 0 or 1 leaves result null; getCount limits positions to the
			// two titles.
			Fragment result = null;
			switch (arg) {
			case 0:
				result = WorthExchangeFragment.newInstance(null);
				break;
			case 1:
				result = BillsExchnageFragment.newInstance2(null);
				break;
			}
			return result;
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
}
