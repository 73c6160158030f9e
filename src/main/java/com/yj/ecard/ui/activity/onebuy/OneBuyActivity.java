/*
 * Builds the one-buy home screen: a banner flow, a scrolling notice strip and a four-tab ViewPager
 * with a tab indicator. onCreate calls initUi, which finds the views, creates the banner binder
 * and the pager adapter, and then sends the banner and notice requests. Each response is handled
 * on its own: banner data goes to the binder and hides the loading overlay, and notice data builds
 * one line per notice in a ViewFlipper. The banner binder must exist before the requests go out,
 * because the banner callback uses it, and onDestroy stops its automatic scrolling.
 */
package com.yj.ecard.ui.activity.onebuy;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.viewpagerindicator.TabPageIndicator;
import com.yj.ecard.R;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.http.request.ApiClient;
import com.yj.ecard.publics.util.JsonUtils;
import com.yj.ecard.publics.util.ResourceUtils;
import com.yj.ecard.publics.http.model.OneBuyBannerRequest;
import com.yj.ecard.publics.http.model.OneBuyBannerResponse;
import com.yj.ecard.publics.http.model.OneBuyNoticeRequest;
import com.yj.ecard.publics.http.model.OneBuyNoticeResponse;
import com.yj.ecard.publics.http.volley.VolleyError;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.ui.activity.base.BaseActivity;
import com.yj.ecard.ui.views.viewflow.OneBuyBannerFlowBinder;

import java.util.List;

import org.json.JSONObject;

/*
 * 夺宝
 */
public class OneBuyActivity extends BaseActivity {

	/**
	 * Root view in which the banner binder and the notice ViewFlipper look up their child views.
	 */
	private View mFrameView;
	/**
	 * Overlay hidden by both banner callbacks, and by nothing else.
	 */
	private View mLoadingView;

	private TabPageIndicator mIndicator;
	private ViewPager mViewPager;
	private MyFragmentPagerAdapter mFragmentPagerAdapter;

	/**
	 * Created in initUi before loadBannerData runs, so the banner callback always finds it set.
	 */
	private OneBuyBannerFlowBinder mOneBuyBannerViewFlow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_one_buy);
		initUi();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Stops the banner's automatic scrolling when the screen is destroyed.
		if (mOneBuyBannerViewFlow != null)
			mOneBuyBannerViewFlow.stopAutoScroll();
	}

	private void initUi() {
		mFrameView = findViewById(R.id.fl_layout);
		mLoadingView = findViewById(R.id.l_loading_rl);

		// The binder is given the frame view plus the ids of the flow view and its indicator; the
		// last argument is passed as null.
		mOneBuyBannerViewFlow = new OneBuyBannerFlowBinder(getApplicationContext(), mFrameView, R.id.fb_viewflow, R.id.fb_viewflowindic, null);

		// The title order must match the switch in getItem: index 0 popular, 1 new, 2 progress, 3
		// product value.
		String[] tabArray = new String[] { ResourceUtils.getString(this, R.string.tab_popular), ResourceUtils.getString(this, R.string.tab_new),
				ResourceUtils.getString(this, R.string.tab_progress), ResourceUtils.getString(this, R.string.tab_product_value) };
		mFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), tabArray);
		mViewPager = (ViewPager) findViewById(R.id.vpi_content_pager);
		mViewPager.setAdapter(mFragmentPagerAdapter);
		// The limit equals the tab count (4), so once a page has been created its fragment is kept
		// rather than destroyed after the user swipes away.
		mViewPager.setOffscreenPageLimit(tabArray.length);

		mIndicator = (TabPageIndicator) findViewById(R.id.vpi_indicator);
		mIndicator.setViewPager(mViewPager);
		// The listener's onPageSelected is empty, so changing tabs triggers no extra work here.
		mIndicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {}
		});
		// The two requests are sent one after the other but do not wait for each other, and only
		// the banner request affects the loading overlay.
		loadBannerData();
		loadNoticeData();
	}

	/**
	 * Adds one single-line TextView per notice, in list order, and then starts flipping. An empty
	 * list adds no child but still starts the flipper, and a second call would append a second set
	 * of lines.
	 */
	private void initNotices(List<OneBuyNoticeResponse.OneBuyNoticeModel> noticeList) {
		ViewFlipper viewFlipper = (ViewFlipper) mFrameView.findViewById(R.id.viewFlipper);
		for (final OneBuyNoticeResponse.OneBuyNoticeModel temp : noticeList) {
			TextView notice = new TextView(this);
			notice.setGravity(Gravity.CENTER_VERTICAL);
			notice.setLines(1);
			notice.setText(temp.title);
			viewFlipper.addView(notice);
			// The click listener has an empty body, so tapping a notice does nothing.
			notice.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		}

		viewFlipper.setInAnimation(this, R.anim.push_up_in);
		viewFlipper.setOutAnimation(this, R.anim.push_up_out);
		// Each notice stays for 3000 ms before the push-up animation brings in the next one.
		viewFlipper.setFlipInterval(3000);
		viewFlipper.startFlipping();
	}

	/**
	 * 加载首页广告
	 */
	private void loadBannerData() {
		OneBuyBannerRequest params = new OneBuyBannerRequest();
		// The user id and token are read from UserManager each time a request is built.
		params.userId = UserManager.getInstance().getUserId(this);
		params.token = UserManager.getInstance().getToken(this);
		ApiClient.getInstance().postOneBuyBanner(params, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				OneBuyBannerResponse obj = JsonUtils.fromJsonObject(response, OneBuyBannerResponse.class);
				if (obj.dataList != null) {
					mOneBuyBannerViewFlow.bind(obj.dataList);
					// The loading overlay is hidden once a banner list arrives or the request
					// fails; a null list leaves it showing.
					mLoadingView.setVisibility(View.GONE);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// A failed request also hides the overlay, so it never stays up after an error.
				mLoadingView.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * 加载公告数据
	 */
	private void loadNoticeData() {
		OneBuyNoticeRequest params = new OneBuyNoticeRequest();
		params.userId = UserManager.getInstance().getUserId(this);
		params.token = UserManager.getInstance().getToken(this);
		ApiClient.getInstance().postOneBuyNotice(params, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				OneBuyNoticeResponse obj = JsonUtils.fromJsonObject(response, OneBuyNoticeResponse.class);
				// With a null list the flipper is never filled or started, and errors are ignored
				// as well.
				if (obj.dataList != null) {
					initNotices(obj.dataList);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});
	}

	/**
	 * Gives the pager one page per title and builds a new fragment for a position whenever the
	 * pager asks for one.
	 */
	public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
		String[] titles;

		public MyFragmentPagerAdapter(FragmentManager fm, String[] titles) {
			super(fm);
			this.titles = titles;
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public Fragment getItem(int position) {
			// Positions above 3 return null; with four titles the pager never asks for them.
			Fragment fragment = null;
			switch (position) {
			case 0:
				// Passing null means no arguments are set on the new fragment.
				fragment = PopularFragment.newInstance(null);
				break;
			case 1:
				fragment = NewFragment.newInstance(null);
				break;
			case 2:
				fragment = ProgressFragment.newInstance(null);
				break;
			case 3:
				fragment = ProductValueFragment.newInstance(null);
				break;
			default:
				break;
			}
			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Supplies the text for each tab in the indicator.
			return titles[position];
		}
	}
}
