/*
 * Maps pull gestures on the history list to loads. Pulling down replaces the list and restarts at
 * page 1; pulling up moves to the next page, e.g. 2 to 3, whose rows the callback appends.
 */
package com.yj.ecard.ui.activity.mine;

import android.widget.ListView;

import com.yj.ecard.publics.model.HistoryBean;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;

class HistoryRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final HistoryActivity activity;

	HistoryRefreshListener(HistoryActivity historyActivity) {
		activity = historyActivity;
	}

	@Override
	public void onPullDownToRefresh(
		PullToRefreshBase<ListView> refreshView) {
		activity.histories = new ArrayList<HistoryBean>();
		activity.page = 1;
		activity.loadHistory();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.page++;
		activity.loadHistory();
	}

}
