/*
 * Applies HistoryManager replies to HistoryActivity. Each message first ends any running refresh,
 * then its what code picks the case, and true is returned to mark it handled.
 */
package com.yj.ecard.ui.activity.mine;

import android.os.Handler;
import android.os.Message;

import com.yj.ecard.business.mine.HistoryManager;
import com.yj.ecard.publics.http.model.HistoryResponse;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase.Mode;

class HistoryHandlerCallback implements Handler.Callback {

	final HistoryActivity activity;

	HistoryHandlerCallback(HistoryActivity historyActivity) {
		activity = historyActivity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		activity.listView.onRefreshComplete();
		switch (msg.what) {
			case HistoryManager.onSuccess: {
				HistoryResponse response = (HistoryResponse) msg.obj;
				activity.histories.addAll(response.dataList);
				activity.adapter.setItems(activity.histories);

				// The last page allows only pull-down; otherwise pull-up is enabled too, e.g. page
				// 1 of 3 gets BOTH so page 2 can be asked for.
				if (response.isLast) {
					activity.listView.setMode(Mode.PULL_FROM_START);
				} else {
					activity.listView.setMode(Mode.BOTH);
				}

				break;
			}
			case HistoryManager.onDeleteSuccess: {
				activity.histories.clear();
				activity.adapter.setItems(activity.histories);
				activity.listView.setEmptyView(activity.emptyView);
				activity.listView.setMode(Mode.DISABLED);
				break;
			}
			// No data and failure both show the empty view.
			case HistoryManager.onEmpty:
			case HistoryManager.onFailure: {
				activity.listView.setEmptyView(activity.emptyView);
				break;
			}
			default:
				break;
		}
		return true;
	}

}
