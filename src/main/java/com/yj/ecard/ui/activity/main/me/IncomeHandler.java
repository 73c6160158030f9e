/*
 * Applies an income-list page result to IncomeActivity. The refresh spinner always ends first. A
 * successful page is appended to the activity's accumulated incomeList and handed to the adapter,
 * and isLast picks the pull mode. An empty result shows the empty view.
 */
package com.yj.ecard.ui.activity.main.me;

import android.os.Handler;
import android.os.Message;

import com.yj.ecard.business.main.MeTabManager;
import com.yj.ecard.publics.http.model.response.IncomeListResponse;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase.Mode;

class IncomeHandler implements Handler.Callback {

	final IncomeActivity activity;

	IncomeHandler(IncomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Runs before the switch, so the spinner stops for every message code, including ones this
		// handler ignores.
		activity.listView.onRefreshComplete();
		switch (msg.what) {
		case MeTabManager.onSuccess:
			IncomeListResponse response = (IncomeListResponse) msg.obj;
			activity.incomeList.addAll(response.dataList);
			activity.adapter.setItems(activity.incomeList);

			// On the last page only pull-down stays enabled, which stops further page requests.
			if (response.isLast) {
				activity.listView.setMode(Mode.PULL_FROM_START);
			} else
				activity.listView.setMode(Mode.BOTH);

			break;
		case MeTabManager.onEmpty:
			activity.listView.setEmptyView(activity.emptyView);
			break;
		default:
			break;
		}
		// Returning true marks the message as handled.
		return true;
	}

}
