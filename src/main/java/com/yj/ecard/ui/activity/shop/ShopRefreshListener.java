/*
 * Turns pull gestures on a ShopFragment's list into page requests. It sets the fragment's
 * pageIndex and list before calling loadShops.
 */
package com.yj.ecard.ui.activity.shop;

import android.widget.ListView;

import com.yj.ecard.publics.http.model.ShopListResponse;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;

class ShopRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ShopFragment fragment;

    ShopRefreshListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A new empty list plus page 1 make the reply's rows start over instead of being added to
        // the old ones.
        fragment.shopList = new ArrayList<ShopListResponse.ShopInfo>();
        fragment.pageIndex = 1;
        fragment.loadShops();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Advances before loading; the response listener appends this page to the rows already
        // shown.
        fragment.pageIndex++;
        fragment.loadShops();
    }
}
