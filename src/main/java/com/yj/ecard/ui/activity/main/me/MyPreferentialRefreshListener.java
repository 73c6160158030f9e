/*
 * Drives paging for MyPreferentialActivity. Pull-down resets to page 1 with an empty
 * preferentialList, and pull-up advances pageIndex. Both then call loadData, whose reply
 * MyPreferentialHandler appends.
 */
package com.yj.ecard.ui.activity.main.me;

import android.widget.ListView;

import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase.OnRefreshListener2;

import java.util.ArrayList;

class MyPreferentialRefreshListener implements OnRefreshListener2<ListView> {

	final MyPreferentialActivity activity;

	MyPreferentialRefreshListener(MyPreferentialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// A new list before the reload, so page 1 is not added after rows from an earlier pass.
		activity.preferentialList = new ArrayList<>();
		activity.pageIndex = 1;
		activity.loadData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.pageIndex++;
		activity.loadData();
	}

}
