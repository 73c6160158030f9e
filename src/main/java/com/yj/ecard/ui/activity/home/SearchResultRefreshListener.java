/*
 * Pull-to-refresh paging for search results. Pulling down hands the restart to resetSearch.
 * Pulling up advances pageIndex, e.g. from 1 to 2, and calls loadResults for that page.
 */
package com.yj.ecard.ui.activity.home;

import android.widget.ListView;

import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase;

class SearchResultRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final SearchResultActivity activity;

    SearchResultRefreshListener(SearchResultActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        activity.resetSearch();
    }

    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        activity.pageIndex = activity.pageIndex + 1;
        activity.loadResults();
    }
}
