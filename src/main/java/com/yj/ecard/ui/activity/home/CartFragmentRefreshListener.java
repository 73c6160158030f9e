/*
 * Drives paging for the cart fragment's pull-to-refresh list. Pulling down starts over with a
 * fresh, empty item list at page 1. Pulling up requests the next page, and the response listener
 * appends its items to the current list.
 */
package com.yj.ecard.ui.activity.home;

import android.widget.ListView;

import com.yj.ecard.publics.model.CartBean;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;

/**
 * Fragment form of the cart refresh listener.
 */
class CartFragmentRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final CartFragment fragment;

    CartFragmentRefreshListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.cartItems = new ArrayList<CartBean>();
        fragment.page = 1;
        fragment.loadCartList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page advances before loading; for example, page 2 becomes 3 and loadCartList then
        // runs with page 3.
        fragment.page = fragment.page + 1;
        fragment.loadCartList();
    }
}
