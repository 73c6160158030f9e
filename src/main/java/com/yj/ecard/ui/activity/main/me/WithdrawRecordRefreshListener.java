/*
 * Drives paging for WithdrawRecordActivity. Pull-down resets to page 1 with a new recordList, and
 * pull-up advances pageIndex. Both then call loadData, whose reply WithdrawRecordResponseListener
 * appends.
 */
package com.yj.ecard.ui.activity.main.me;

import android.widget.ListView;

import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase.OnRefreshListener2;

import java.util.ArrayList;

class WithdrawRecordRefreshListener implements OnRefreshListener2<ListView> {

		final WithdrawRecordActivity activity;

		WithdrawRecordRefreshListener(WithdrawRecordActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Replaced before loadData, so the response listener's addAll starts from an empty
			// list rather than after earlier rows.
			activity.recordList = new ArrayList<>();
			activity.pageIndex = 1;
			activity.loadData();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			activity.pageIndex++;
			activity.loadData();
		}

	}
