package com.yj.ecard.ui.activity.order.fragment;

import android.os.Handler;
import android.os.Message;

import com.yj.ecard.business.order.OrderManager;
import com.yj.ecard.publics.http.model.OrderListResponse;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;

/**
 * Result of one order list load: 200 carries an OrderListResponse, 300 means nothing came (empty
 * or failed). Answers to an older load than the fragment's latest are dropped.
 */
class OrderListHandlerCallback implements Handler.Callback {

	final AllOrderFragment fragment;
	private final int serial;

	OrderListHandlerCallback(AllOrderFragment fragment, int serial) {
		this.fragment = fragment;
		this.serial = serial;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// A stale answer, or one arriving after the view is gone, is consumed with no effect. Only
		// the latest load ends the refresh spinner.
		if (serial != fragment.loadSerial || fragment.listView == null) {
			return true;
		}
		fragment.listView.onRefreshComplete();
		switch (msg.what) {
		// Codes other than success and empty only end the refresh.
		case OrderManager.onSuccess:
			OrderListResponse response = (OrderListResponse) msg.obj;
			// Page 1 replaces what was shown; later pages are appended.
			if (fragment.page == 1) {
				fragment.orders = new ArrayList<OrderListResponse.OrderGroupInfo>();
			}
			fragment.orders.addAll(response.dataList);
			fragment.adapter.setItems(fragment.orders);
			if (fragment.orders.isEmpty()) {
				fragment.listView.setEmptyView(fragment.emptyView);
			}
			// Pull-up paging stays on only while more pages remain.
			fragment.listView.setMode(response.isLast ? PullToRefreshBase.Mode.PULL_FROM_START
					: PullToRefreshBase.Mode.BOTH);
			break;
		case OrderManager.onEmpty:
			// Earlier pages and the pull mode stay as they were.
			if (fragment.page > 1) {
				// The next page did not come: stay on the last page shown.
				fragment.page--;
			} else {
				fragment.orders = new ArrayList<OrderListResponse.OrderGroupInfo>();
				fragment.adapter.setItems(fragment.orders);
				fragment.listView.setEmptyView(fragment.emptyView);
				fragment.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			}
			break;
		}
		return true;
	}
}
