/*
 * Pages the record list. Pull-down restarts at page 1 with a fresh list; pull-up asks for the next
 * page.
 */
package com.yj.ecard.ui.activity.exchange;

import android.widget.ListView;

import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase.OnRefreshListener2;

import java.util.ArrayList;

class RecordRefreshListener implements OnRefreshListener2<ListView> {
	
	private final ExchangeRecordActivity activity;
	
	RecordRefreshListener(ExchangeRecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// A new list before loading means the handler's addAll starts from empty.
		activity.records = new ArrayList<>();
		activity.page = 1;
		activity.loadRecords();
	}
	
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// For example, page 2 becomes 3, and its records are appended.
		activity.page++;
		activity.loadRecords();
	}
}
