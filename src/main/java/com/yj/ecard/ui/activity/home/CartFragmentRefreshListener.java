package com.yj.ecard.ui.activity.home;

import android.widget.ListView;

import com.yj.ecard.publics.model.CartBean;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;

/**
 * Fragment form of the cart refresh listener; the field is named activity but holds the
 * CartFragment.
 */
class CartFragmentRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final CartFragment activity;

    CartFragmentRefreshListener(CartFragment fragment) {
        this.activity = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A new list is needed because the response appends; reusing it would repeat page 1.
        activity.cartItems = new ArrayList<CartBean>();
        activity.page = 1;
        activity.loadCartList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.page = activity.page + 1;
        activity.loadCartList();
    }
}
