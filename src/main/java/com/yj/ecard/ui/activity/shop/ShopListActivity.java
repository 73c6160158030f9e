/*
 * Hosts the shop categories as swipeable tabs, one ShopFragment per category. onCreate only sets
 * the layout and asks the server for the category list. The pager and tab indicator are built
 * later in setupViewPager, which ShopSortResponseListener calls once a non-null list arrives.
 * Until then viewPager stays null, and onTouchEvent checks for that; if the request fails, nothing
 * further is built.
 */
package com.yj.ecard.ui.activity.shop;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.viewpagerindicator.TabPageIndicator;
import com.yj.ecard.R;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.http.model.ShopSortRequest;
import com.yj.ecard.publics.http.model.ShopSortResponse;
import com.yj.ecard.publics.http.request.ApiClient;
import com.yj.ecard.ui.activity.base.BaseActivity;

import java.util.List;

/**
 * @description: 商店列表
 */
public class ShopListActivity extends BaseActivity {
    private ViewPager viewPager;
    private TabPageIndicator tabIndicator;
    private MyFragmentPagerAdapter pagerAdapter;

    private boolean initialized = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_shop_list);

        requestSortList();
    }

    /**
     * Builds the request from the stored user id and token. A reply goes to
     * ShopSortResponseListener and a failure to ShopSortErrorListener.
     */
    private void requestSortList() {
        ShopSortRequest request = new ShopSortRequest();
        request.userId = UserManager.getInstance().getUserId(this);
        request.token = UserManager.getInstance().getToken(this);
        request.sortId = 0;
        ApiClient.getInstance().postShopSort(request, new ShopSortResponseListener(this), new ShopSortErrorListener(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // the pager only exists once the sort list has arrived
        if (viewPager == null) {
            return super.onTouchEvent(event);
        }
        // While a finger moves, the pager's parents are told not to intercept the gesture. On up
        // or cancel they may intercept again, so the block lasts for one gesture only.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                viewPager.requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                viewPager.requestDisallowInterceptTouchEvent(false);
        }

        return super.onTouchEvent(event);
    }

    /**
     * Creates one ShopFragment per category and passes the category id as its sortId argument. Tab
     * titles are the category names, in the order the server returned them.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        List<ShopSortResponse.SortInfo> sortInfos;

        public MyFragmentPagerAdapter(FragmentManager fm, List<ShopSortResponse.SortInfo> sorts) {
            super(fm);
            sortInfos = sorts;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle args = new Bundle();
            args.putInt("sortId", sortInfos.get(position).id);
            return ShopFragment.newInstance(args);
        }

        @Override
        public int getCount() {
            return sortInfos.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return sortInfos.get(position).sortName;
        }
    }

    final void setupViewPager(List<ShopSortResponse.SortInfo> sorts) {
        // Tab to open first, read from the intent extra under exactly this key; 0 when the extra
        // is absent.
        int current = getIntent().getIntExtra("tabIndedx", 0);
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), sorts);
        viewPager = (ViewPager) findViewById(R.id.vpi_content_pager);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the number of tabs, so every page's fragment is created up front and
        // kept. Swiping therefore does not destroy and reload them.
        viewPager.setOffscreenPageLimit(sorts.size());

        tabIndicator = (TabPageIndicator) findViewById(R.id.vpi_indicator);
        tabIndicator.setViewPager(viewPager);
        // Called after setViewPager so that the indicator moves the pager to the tab requested by
        // the intent.
        tabIndicator.setCurrentItem(current);
        tabIndicator.setOnPageChangeListener(new ShopPageChangeListener(this));
        tabIndicator.setVisibility(View.VISIBLE);
        initialized = true;
    }
}
