/*
 * Applies a list reply to WorthExchangeFragment. It stops the refresh indicator first. Success
 * then appends the items and picks the pull modes, while empty or failure replaces the loading
 * view with the empty view.
 */
package com.yj.ecard.ui.activity.exchange;

import android.os.Handler;
import android.os.Message;

import com.yj.ecard.business.main.ExchangeTabManager;
import com.yj.ecard.publics.http.model.ExchangeListResponse;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase.Mode;

class WorthListHandler implements Handler.Callback {
	
	private final WorthExchangeFragment fragment;
	
	WorthListHandler(WorthExchangeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		
		fragment.listView.onRefreshComplete();
		switch (msg.what) {
		case ExchangeTabManager.onSuccess:
			ExchangeListResponse response = (ExchangeListResponse) msg.obj;
			// Appending is correct after a pull-down only because WorthRefreshListener has already
			// replaced dataList with an empty list.
			fragment.dataList.addAll(response.dataList);
			fragment.adapter.setItems(fragment.dataList);
			// On the last page only pull-down stays enabled, so no further page can be requested.
			if (response.isLast) {
				fragment.listView.setMode(Mode.PULL_FROM_START);
			} else {
				fragment.listView.setMode(Mode.BOTH);
			}
			
			break;
		case ExchangeTabManager.onEmpty:
			fragment.listView.setEmptyView(fragment.emptyView);
			break;
		case ExchangeTabManager.onFailure:
			fragment.listView.setEmptyView(fragment.emptyView);
			break;
		}
		
		return true;
	}
	
}
