/*
 * Page-change listener for ExchangeGiftActivity's pager; its selection callback does nothing, so
 * page changes trigger no extra work.
 */
package com.yj.ecard.ui.activity.main.home;

import android.support.v4.view.ViewPager;

class ExchangePageListener extends ViewPager.SimpleOnPageChangeListener {
    
    final ExchangeGiftActivity activity;
    
    ExchangePageListener(ExchangeGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {

    }
}
