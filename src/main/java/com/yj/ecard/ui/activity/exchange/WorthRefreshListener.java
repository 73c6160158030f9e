/*
 * Pages the worth-exchange list. Pull-down restarts at page 1 with a new empty dataList; pull-up
 * requests the next page; both reload through loadData.
 */
package com.yj.ecard.ui.activity.exchange;

import android.widget.ListView;

import com.yj.ecard.publics.model.ExchangeBean;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase.OnRefreshListener2;

import java.util.ArrayList;

class WorthRefreshListener implements OnRefreshListener2<ListView> {
	
	private final WorthExchangeFragment fragment;
	
	WorthRefreshListener(WorthExchangeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Replacing the list before loading makes the handler's addAll start from empty.
		fragment.dataList = new ArrayList<ExchangeBean>();
		fragment.pageNum = 1;
		fragment.loadData();
	}
	
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// For example, pageNum 1 becomes 2, and that page's items are appended.
		fragment.pageNum++;
		fragment.loadData();
	}
}
