package com.yj.ecard.ui.activity.main.me;

import android.widget.ListView;

import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase.OnRefreshListener;

import java.util.ArrayList;

/**
 * Paging callbacks for the withdraw record list.
 */
class WithdrawRecordRefreshListener implements OnRefreshListener<ListView> {

		final WithdrawRecordActivity activity;

		WithdrawRecordRefreshListener(WithdrawRecordActivity activity) {
			this.activity = activity;
		}

		@Override
		public void refreshFirstPage(PullToRefreshBase<ListView> refreshView) {
			// New list so that page 1 is not appended after stale rows.
			activity.recordList = new ArrayList<>();
			activity.pageIndex = 1;
			activity.loadData();
		}

		@Override
		public void loadNextPage(PullToRefreshBase<ListView> refreshView) {
			// Next page relies on isLast from the response to stop further pulls.
			activity.pageIndex++;
			activity.loadData();
		}

	}
