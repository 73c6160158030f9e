/*
 * Turns pull gestures on the address list into loads. Pulling down starts over from page 1 with a
 * fresh list; pulling up asks for the next page, e.g. 1 then 2, whose rows the handler appends.
 */
package com.yj.ecard.ui.activity.mine;

import android.widget.ListView;

import com.yj.ecard.publics.model.AddressBean;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;

class AddressRefreshListener implements
	PullToRefreshBase.OnRefreshListener2<ListView> {

	final AddressListActivity activity;

	AddressRefreshListener(AddressListActivity addressListActivity) {
		activity = addressListActivity;
	}

	@Override
	public void onPullDownToRefresh(
		PullToRefreshBase<ListView> refreshView) {
		activity.addresses = new ArrayList<AddressBean>();
		activity.page = 1;
		activity.loadAddresses();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.page++;
		activity.loadAddresses();
	}

}
