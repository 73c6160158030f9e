/*
 * Turns the list's pull gestures into page loads on MyPublishListActivity: pull-down reloads from
 * the first page, and pull-up asks for the next one.
 */
package com.yj.ecard.ui.activity.mine.publish;

import android.widget.ListView;

import com.yj.ecard.publics.http.model.MyPublishResponse;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;

class MyPublishRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    MyPublishListActivity activity;

    MyPublishRefreshListener(MyPublishListActivity myPublishListActivity) {
        this.activity = myPublishListActivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A new list and page 1 set before the request, so the reload does not add to the old
        // pages.
        activity.publishList = new ArrayList<MyPublishResponse.MyPublishInfo>();
        activity.pageIndex = 1;
        activity.loadPublishList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The next page, for example pageIndex 2 becomes 3 before the request is sent.
        activity.pageIndex += 1;
        activity.loadPublishList();
    }
}
