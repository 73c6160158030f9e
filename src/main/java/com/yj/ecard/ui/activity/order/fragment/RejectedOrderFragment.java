/*
 * Keeps AllOrderFragment's loading, paging and refresh and only overrides getType. Both the list
 * request and the adapter mode built in initViews use REJECTED_TYPE, and the factory sets the
 * arguments only when they are not null.
 */
package com.yj.ecard.ui.activity.order.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.yj.ecard.publics.http.model.OrderListRequest;

/**
 * 已完成: the order list of AllOrderFragment for one order type.
 */
public class RejectedOrderFragment extends AllOrderFragment {

	public static Fragment newInstance(Bundle args) {
		RejectedOrderFragment fragment = new RejectedOrderFragment();
		if (args != null) {
			fragment.setArguments(args);
		}
		return fragment;
	}

	@Override
	public int getType() {
		return OrderListRequest.REJECTED_TYPE;
	}
}
