/*
 * Drives paging for IncomeActivity. Pull-down starts over at page 1 with a fresh list, and pull-up
 * asks for the next page. IncomeHandler appends whatever page arrives.
 */
package com.yj.ecard.ui.activity.main.me;

import android.widget.ListView;

import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase.OnRefreshListener2;

import java.util.ArrayList;

class IncomeRefreshListener implements OnRefreshListener2<ListView> {

	final IncomeActivity activity;

	IncomeRefreshListener(IncomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Replaced before loadData, so the handler's addAll starts from an empty list instead of
		// adding page 1 after stale rows.
		activity.incomeList = new ArrayList<>();
		activity.pageIndex = 1;
		activity.loadData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.pageIndex++;
		activity.loadData();
	}

}
