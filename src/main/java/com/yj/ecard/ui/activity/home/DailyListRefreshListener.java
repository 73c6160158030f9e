/*
 * Pull-to-refresh paging for the daily list. Pulling down replaces dailyList with an empty list
 * and resets pageIndex to 1. Pulling up advances pageIndex, e.g. from 3 to 4. Both then call
 * loadList.
 */
package com.yj.ecard.ui.activity.home;

import android.widget.ListView;

import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;

class DailyListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final DailyListActivity activity;

    DailyListRefreshListener(DailyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.dailyList = new ArrayList<>();
        activity.pageIndex = 1;
        activity.loadList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.pageIndex = activity.pageIndex + 1;
        activity.loadList();
    }
}
