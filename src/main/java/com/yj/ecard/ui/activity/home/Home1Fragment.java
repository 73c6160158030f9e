/*
 * Home tab fragment. onCreateView inflates the page, starts a countdown, makes the title bar fade
 * in as the scroll view moves, and hands data loading to HomeTabController. The controller reports
 * back through HomeTabCallback, whose show methods fill the banner, option grid, headline flipper,
 * discount and shop strips, cheap images and recommend grid. Each show method returns without
 * touching the view when its list is null or empty. The buttons open search, scan, flash-sale or
 * the city picker. A picked city is saved through CommonManager and posted to the server, and
 * onResume re-reads the city label from CommonManager.
 */
package com.yj.ecard.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.yj.ecard.R;
import com.yj.ecard.business.common.CommonManager;
import com.yj.ecard.business.home.HomeTabController;
import com.yj.ecard.business.home.IHomeTabExecutor;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.http.model.BannerAndHeadlinesResponse;
import com.yj.ecard.publics.http.model.DiscountResponse;
import com.yj.ecard.publics.http.model.RecommendResponse;
import com.yj.ecard.publics.http.model.SelectCityRequest;
import com.yj.ecard.publics.http.request.ApiClient;
import com.yj.ecard.publics.model.HomeOptionBean;
import com.yj.ecard.publics.util.DialogUtil;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;
import com.yj.ecard.ui.activity.base.BaseFragment;
import com.yj.ecard.ui.activity.main.CityListActivity;
import com.yj.ecard.ui.activity.main.home.valuespike.SeckillListActivity;
import com.yj.ecard.ui.adapter.DiscountAdapter;
import com.yj.ecard.ui.adapter.DiscountShopAdapter;
import com.yj.ecard.ui.adapter.HomeOptionAdapter;
import com.yj.ecard.ui.adapter.RecommendAdapter2;
import com.yj.ecard.ui.views.custom.HorizontalListView;
import com.yj.ecard.ui.views.custom.MyGridView;
import com.yj.ecard.ui.views.scrollview.OverScrollableScrollView;
import com.yj.ecard.ui.views.staggered.StaggeredGridView;
import com.yj.ecard.ui.views.timer.RushBuyCountDownTimerView;
import com.yj.ecard.ui.views.viewflow.BannerHost;
import com.zbar.lib.CaptureActivity;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Home1Fragment extends BaseFragment
        implements View.OnClickListener,
        OverScrollableScrollView.ScrollChangeListener {
    /**
     * Request code for the city picker, matched in onActivityResult. The support library's
     * fragment result routing needs codes that fit in 16 bits, and 3001 does.
     */
    public static final int REQUEST_CITY = 3001;
    HomeTabController tabController;
    private View rootView;
    private View loadingView, titleLayout, bannerLayout;
    private RushBuyCountDownTimerView timerView;
    private OverScrollableScrollView scrollView;
    private TextView cityView;
    private static final int[] buttonIds = {
            R.id.btn_search_input,
            R.id.btn_scan,
            R.id.btn_city,
            R.id.btn_seckill,
    };

    /**
     * A null bundle leaves the fragment without arguments, so getArguments() later returns null.
     */
    public static Fragment newInstance(Bundle bundle) {
        Home1Fragment fragment = new Home1Fragment();
        if (bundle != null)
            fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fm_bottom_tab_home, null);
        cityView = (TextView) rootView.findViewById(R.id.btn_city);
        bannerLayout = rootView.findViewById(R.id.banner_layout);
        timerView = (RushBuyCountDownTimerView) rootView.findViewById(R.id.timer_view);
        // The countdown starts from these fixed values each time the view is created, not from
        // loaded data. onDestroy stops it.
        timerView.setTime(3, 48, 36);
        timerView.start();
        loadingView = rootView.findViewById(R.id.l_loading_rl);
        titleLayout = rootView.findViewById(R.id.rl_title_layout);
        // The title background starts fully transparent; onScrollChanged raises its alpha as the
        // page scrolls.
        titleLayout.getBackground().setAlpha(0);
        scrollView = (OverScrollableScrollView) rootView.findViewById(R.id.scrollview);
        scrollView.setScrollViewListener(this);
        // A new controller is created on every onCreateView, and loadData leads to the
        // HomeTabCallback show methods.
        tabController = new HomeTabController(activity, new HomeTabCallback());
        tabController.loadData();
        for (int id : buttonIds) {
            rootView.findViewById(id).setOnClickListener(this);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // cityView is null until onCreateView has run. The label is refreshed on every resume, so
        // a city saved in onActivityResult appears when the fragment resumes.
        if (cityView != null) {
            String city = CommonManager.getInstance().getLocationCity(activity);
            cityView.setText(city);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timerView != null)
            timerView.stop();
    }

    @Override
    public void onScrollChanged(OverScrollableScrollView scrollView, int x, int y, int oldX, int oldY) {
        // Alpha follows the scroll offset across the title's height. For example, with height 200
        // and y 50, alpha is 0.25 and the background alpha is 63; when y is above 200 it is 255.
        // Before layout the height is 0; at y 0 the division gives NaN, which casts to 0.
        if (titleLayout != null) {
            int viewHeight = titleLayout.getHeight();
            if (y <= viewHeight && y >= 0) {
                float alpha = ((float) y / (float) viewHeight);
                titleLayout.getBackground().setAlpha((int) (alpha * 255));
                titleLayout.invalidate();
            } else if (y <= 0) {
                titleLayout.getBackground().setAlpha(0);
            } else if (y > viewHeight) {
                titleLayout.getBackground().setAlpha(255);
            }
        }
    }

    /**
     * 执行点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_seckill:
                startActivity(new Intent(activity, SeckillListActivity.class));
                break;
            case R.id.btn_scan:
                startActivity(new Intent(activity, CaptureActivity.class));
                break;
            case R.id.btn_search_input:
                startActivity(new Intent(activity, SearchResultActivity.class));
                break;
            case R.id.btn_city:
                Intent intent = new Intent(activity, CityListActivity.class);
                startActivityForResult(intent, REQUEST_CITY);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the presence of data is checked, not resultCode, so any result that carries an
        // intent is applied.
        if (null == data)
            return;
        switch (requestCode) {
            case REQUEST_CITY:

                // Missing extras default to 0, and those zeros are still stored and sent.
                int provinceId = data.getIntExtra("provinceId", 0);
                int cityId = data.getIntExtra("cityId", 0);
                int countyId = data.getIntExtra("countyId", 0);

                CommonManager.getInstance().setProvince(activity, provinceId);
                CommonManager.getInstance().setCity(activity, cityId);
                CommonManager.getInstance().setCounty(activity, countyId);
                // The loading dialog is shown before the request is posted; the request's
                // listeners receive this fragment.
                DialogUtil.showLoading(getActivity());
                SelectCityRequest selectCityRequest = new SelectCityRequest();
                selectCityRequest.userId = UserManager.getInstance().getUserId(activity);
                selectCityRequest.token = UserManager.getInstance().getToken(activity);
                selectCityRequest.cityId = cityId;
                ApiClient.getInstance().postSelectCity(selectCityRequest,
                        new SelectCityResponseListener(this),
                        new HomeFragmentErrorListener(this));
                break;
        }
    }

    class HomeTabCallback implements IHomeTabExecutor {
        /** The fragment these callbacks fill; its click listeners start screens from it. */
        final Home1Fragment fragment = Home1Fragment.this;

        /**
         * Within this file, this is the only place that hides loadingView. A null or empty banner
         * list leaves the loading view as it is.
         */
        @Override
        public void showBannerView(List<BannerAndHeadlinesResponse.BannerBean> bannerList) {
            if (bannerList == null || bannerList.isEmpty())
                return;
            // A fresh BannerHost is built on every call and bound to the banner layout's flow and
            // indicator views.
            new BannerHost(activity, bannerLayout, R.id.fb_viewflow, R.id.fb_viewflowindic, null).setData(bannerList);
            loadingView.setVisibility(View.GONE);
        }

        @Override
        public void showOptionView(List<HomeOptionBean> optionList) {
            if (optionList == null || optionList.isEmpty())
                return;
            HomeOptionAdapter adapter = new HomeOptionAdapter(activity);
            MyGridView gridView = (MyGridView) rootView.findViewById(R.id.gridview_home_option);
            gridView.setAdapter(adapter);
            adapter.setItems(optionList);
            gridView.setVisibility(View.VISIBLE);
            // The click listener gets this same list, so positions in the grid index straight into
            // it.
            gridView.setOnItemClickListener(new HomeOptionClickListener(this, optionList));
        }

        @Override
        public void showHeadlinesView(List<BannerAndHeadlinesResponse.HeadlinesBean> headlinesList) {
            // Each headline becomes a one-line TextView appended to the flipper. Children the
            // flipper already holds are kept.
            if (headlinesList == null || headlinesList.isEmpty())
                return;
            LinearLayout headlinesLayout = (LinearLayout) rootView.findViewById(R.id.ll_headlines_layout);
            ViewFlipper viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewFlipper);
            for (BannerAndHeadlinesResponse.HeadlinesBean headlinesBean : headlinesList) {
                TextView textView = new TextView(activity);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setLines(1);
                textView.setText(headlinesBean.title);
                viewFlipper.addView(textView);
                textView.setOnClickListener(new HeadlineClickListener(this, headlinesBean));
            }
            viewFlipper.setInAnimation(activity, R.anim.push_up_in);
            viewFlipper.setOutAnimation(activity, R.anim.push_up_out);
            // Each headline stays on screen for 3000 ms before the push-up animation brings in the
            // next one.
            viewFlipper.setFlipInterval(3000);
            viewFlipper.startFlipping();
            headlinesLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void showDiscountView(List<DiscountResponse.DiscountBean> discountList) {
            if (discountList == null || discountList.isEmpty())
                return;
            LinearLayout discountLayout = (LinearLayout) rootView.findViewById(R.id.ll_discount_layout);
            DiscountAdapter adapter = new DiscountAdapter(activity);
            HorizontalListView listView = (HorizontalListView) rootView.findViewById(R.id.hlv_discount);
            listView.setAdapter(adapter);
            adapter.setItems(discountList);
            listView.setOnItemClickListener(new DiscountItemClickListener(this, discountList));
            // The row height is taken from item 0 measured unconstrained.
            int height = 0;
            if (adapter.getCount() > 0) {
                // A throwaway row is built with no convertView. measure(0, 0) passes an
                // UNSPECIFIED spec, so the row reports its natural height.
                View cheapView = adapter.getView(0, null, listView);
                cheapView.measure(0, 0);
                height = cheapView.getMeasuredHeight();
            }
            // The horizontal list is given the measured row height explicitly. If the adapter had
            // no items, the height would be set to 0.
            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = height;
            listView.setLayoutParams(layoutParams);
            discountLayout.setVisibility(View.VISIBLE);
        }

        /**
         * Sorts CheapBeans by id in ascending order. Comparing instead of subtracting avoids
         * overflow when ids of opposite sign are far apart.
         */
        class CheapBeanComparator implements Comparator {
            @Override
            public int compare(Object o1, Object o2) {
                return compareById((DiscountResponse.CheapBean) o1, (DiscountResponse.CheapBean) o2);
            }

            public int compareById(DiscountResponse.CheapBean o1, DiscountResponse.CheapBean o2) {
                return (o1.id < o2.id) ? -1 : (o1.id > o2.id ? 1 : 0);
            }
        }

        @Override
        public void showCheapView(List<DiscountResponse.CheapBean> cheapList) {
            if (cheapList == null || cheapList.isEmpty())
                return;
            // The caller's list is sorted in place, so the caller sees the new order as well.
            Collections.sort(cheapList, new CheapBeanComparator());
            LinearLayout cheapLayout = (LinearLayout) rootView.findViewById(R.id.ll_cheap_layout);
            int count = cheapList.size();
            // Item i goes to the i-th image view, so the sorted order decides which image appears
            // where.
            for (int i = 0; i < count; i++) {
                // the cheap image views have consecutive ids starting at this one
                ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_cheap_1 + i);
                // Both the placeholder and the error image are transparent, so a slot stays blank
                // until its image loads.
                ImageLoader.displayImage(activity, ImageSource.NETWORK, cheapList.get(i).imageUrl,
                        android.R.color.transparent, android.R.color.transparent, imageView);
                DiscountResponse.CheapBean cheapBean = cheapList.get(i);
                imageView.setOnClickListener(new CheapItemClickListener(this, cheapBean));
            }
            cheapLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void showShopView(List<DiscountResponse.ShopBean> shopList) {
            if (shopList == null || shopList.isEmpty())
                return;
            LinearLayout shopLayout = (LinearLayout) rootView.findViewById(R.id.ll_shop_layout);
            DiscountShopAdapter adapter = new DiscountShopAdapter(activity);
            HorizontalListView listView = (HorizontalListView) rootView.findViewById(R.id.hlv_shop);
            listView.setAdapter(adapter);
            adapter.setItems(shopList);
            listView.setOnItemClickListener(new ShopItemClickListener(this, shopList));
            // Same sizing rule as the discount list: item 0 sets the height.
            int height = 0;
            if (adapter.getCount() > 0) {
                // A throwaway shop row is built and measured unconstrained, as in
                // showDiscountView.
                View shopView = adapter.getView(0, null, listView);
                shopView.measure(0, 0);
                height = shopView.getMeasuredHeight();
            }
            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = height;
            listView.setLayoutParams(layoutParams);
            shopLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void showRecommendView(List<RecommendResponse.RecommendBean> recommendList) {
            if (recommendList == null || recommendList.isEmpty())
                return;
            LinearLayout recommendLayout = (LinearLayout) rootView.findViewById(R.id.ll_recommend_layout);
            // A blank RecommendBean is inserted into the caller's list at index 0. The adapter
            // therefore sees one more item than the server sent, and that item sits at position 0.
            recommendList.add(0, new RecommendResponse.RecommendBean());
            RecommendAdapter2 adapter = new RecommendAdapter2(activity);
            StaggeredGridView gridView = (StaggeredGridView) rootView.findViewById(R.id.staggeredGridView);
            gridView.setAdapter(adapter);
            adapter.setItems(recommendList);
            int count = adapter.getCount(), height = 0;
            // Only positions 0, 2, 4 and so on are measured and summed, so each measured item
            // stands for a pair of items. With a count of 5, positions 0, 2 and 4 are measured.
            for (int i = 0; i < count; i = i + 2) {
                View recommendView = adapter.getView(i, null, gridView);
                recommendView.measure(0, 0);
                height = height + recommendView.getMeasuredHeight();
            }
            ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The grid gets a fixed height equal to that sum, so it is laid out at full size in
            // place of its own scrolling height.
            layoutParams.height = height;
            gridView.setLayoutParams(layoutParams);
            recommendLayout.setVisibility(View.VISIBLE);
        }
    }
}
