/*
 * Fragment version of the exchange tab screen, hosting the worth and bills exchange tabs in a
 * ViewPager under a tab indicator. onCreateView inflates the layout with the StyledIndicators
 * theme, then initViews builds the adapter and binds the pager and indicator. The inner adapter
 * maps position 0 to WorthExchangeFragment and position 1 to BillsExchnageFragment.
 */
package com.yj.ecard.ui.activity.exchange;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.viewpagerindicator.TabPageIndicator;
import com.yj.ecard.R;
import com.yj.ecard.publics.util.ResourceUtils;
import com.yj.ecard.ui.activity.base.BaseFragment;

/**
 * <p>
 * 兑换页面
 * </p>
 * 
 * 
 */
public class ExchangeFragment extends BaseFragment {
	private View rootView;
	private TabPageIndicator tabIndicator;
	private ViewPager viewPager;
	private ExchangeFragmentPagerAdapter pagerAdapter;

	public static Fragment newInstance(Bundle arg) {
		ExchangeFragment fragment = new ExchangeFragment();
		if (arg != null) {
			fragment.setArguments(arg);
		}
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating through a ContextThemeWrapper applies StyledIndicators to this layout's views,
		// including the tab indicator. No parent is passed, so attaching the view is left to the
		// fragment manager.
		rootView = LayoutInflater.from(
				new ContextThemeWrapper(getActivity(), R.style.StyledIndicators))
				.inflate(R.layout.fm_tab_exchange, null);
		initViews();
		return rootView;
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		// activity is set in BaseFragment.onCreate, which runs before onCreateView, so it is
		// available here.
		String[] titles = {ResourceUtils.getString(activity, R.string.tab_worth_exchange),
				ResourceUtils.getString(activity, R.string.tab_bills_exchange)};
		// The child fragment manager is used because the page fragments live inside this fragment
		// rather than directly in the activity.
		pagerAdapter = new ExchangeFragmentPagerAdapter(getChildFragmentManager(), titles);
		viewPager = (ViewPager) rootView.findViewById(R.id.vpi_content_pager);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOffscreenPageLimit(3); // 左右缓存3页
		viewPager.setOnPageChangeListener(new ExchangeFragmentPageListener(this));
		
		tabIndicator = (TabPageIndicator) rootView.findViewById(R.id.vpi_indicator);
		tabIndicator.setViewPager(viewPager);
	}

	/**
	 * ViewPager适配器
	 */
	public class ExchangeFragmentPagerAdapter extends FragmentPagerAdapter {
		String[] titles;
		
		public ExchangeFragmentPagerAdapter(FragmentManager fm,String[] titles) {
			super(fm);
			this.titles = titles;
		}

		@Override
		public Fragment getItem(int arg) {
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
