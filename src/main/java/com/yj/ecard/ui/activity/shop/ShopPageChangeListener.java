/*
 * Page-change listener attached to the shop tab indicator. Selecting a page runs no code here.
 */
package com.yj.ecard.ui.activity.shop;

import android.support.v4.view.ViewPager;

class ShopPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final ShopListActivity activity;

    ShopPageChangeListener(ShopListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
    }
}
