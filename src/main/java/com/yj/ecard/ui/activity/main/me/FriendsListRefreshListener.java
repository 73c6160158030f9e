/*
 * Drives FriendsListActivity's paging from pull gestures. Each gesture adjusts the activity's page
 * state, then calls loadData.
 */
package com.yj.ecard.ui.activity.main.me;

import android.widget.ListView;

import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;

class FriendsListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>{

    final FriendsListActivity activity;

    FriendsListRefreshListener(FriendsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A new list replaces the old one instead of clearing it, and pageIndex goes back to 1, so
        // the reply rebuilds the list from scratch.
        activity.friends = new ArrayList<>();
        activity.pageIndex = 1;
        activity.loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Moves to the next page. For example, after page 2 has loaded, a pull-up requests page 3,
        // and its rows are appended by the callback.
        activity.pageIndex++;
        activity.loadData();
    }
}
