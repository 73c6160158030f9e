/*
 * Pull-to-refresh paging for the cart activity, mirroring the fragment version. Pulling down swaps
 * in an empty item list and resets page to 1. Pulling up increments page. Both then call
 * loadCartList.
 */
package com.yj.ecard.ui.activity.home;

import android.widget.ListView;

import com.yj.ecard.publics.model.CartBean;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;

class CartRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final CartActivity activity;

    CartRefreshListener(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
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
