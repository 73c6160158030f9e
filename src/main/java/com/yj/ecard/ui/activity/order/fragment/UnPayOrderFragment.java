/*
 * Gives AllOrderFragment's shared order list the unpaid order type through getType. newInstance
 * attaches the given arguments only when they are non-null, so a null Bundle leaves the fragment
 * without arguments.
 */
package com.yj.ecard.ui.activity.order.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.yj.ecard.publics.http.model.OrderListRequest;

/**
 * 待付款: the order list of AllOrderFragment for one order type.
 */
public class UnPayOrderFragment extends AllOrderFragment {

	public static Fragment newInstance(Bundle args) {
		UnPayOrderFragment fragment = new UnPayOrderFragment();
		if (args != null) {
			fragment.setArguments(args);
		}
		return fragment;
	}

	@Override
	public int getType() {
		return OrderListRequest.UNPAY_TYPE;
	}
}
