/*
 * Applies a record-list reply to the record activity. Success appends the page to the accumulated
 * list and sets the pull modes; empty or failure shows the empty view.
 */
package com.yj.ecard.ui.activity.exchange;

import android.os.Handler;
import android.os.Message;

import com.yj.ecard.business.main.ExchangeTabManager;
import com.yj.ecard.publics.http.model.response.ExchangeRecordListResponse;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase.Mode;

class RecordMessageHandler implements Handler.Callback {
	
	private final ExchangeRecordActivity activity;
	
	RecordMessageHandler(ExchangeRecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		// Runs first so the pull indicator stops whatever the outcome.
		activity.listView.onRefreshComplete();
		switch (msg.what) {
		case ExchangeTabManager.onSuccess:
			ExchangeRecordListResponse response = (ExchangeRecordListResponse) msg.obj;
			activity.records.addAll(response.dataList);
			
			// The adapter gets the whole accumulated list, not just the new page.
			activity.adapter.setItems(activity.records);
			// On the last page only pull-down stays enabled, so no further page can be requested.
			if (response.isLast) {
				activity.listView.setMode(Mode.PULL_FROM_START);
			} else {
				activity.listView.setMode(Mode.BOTH);
			}
			break;
		case ExchangeTabManager.onEmpty:
		case ExchangeTabManager.onFailure:
			activity.listView.setEmptyView(activity.emptyView);
			break;
		}
		
		return true;
	}
	
}
