/*
 * Positive-button handler of the cancel-order dialog.
 */
package com.yj.ecard.ui.adapter;

import android.content.DialogInterface;

import com.yj.ecard.business.order.OrderManager;
import com.yj.ecard.publics.http.model.OrderListResponse;

class OrderGroupCancelConfirmListener implements DialogInterface.OnClickListener {

	final OrderGroupActionClickListener owner;
	private final OrderListResponse.OrderGroupInfo info;

	OrderGroupCancelConfirmListener(OrderGroupActionClickListener owner, OrderListResponse.OrderGroupInfo info) {
		this.owner = owner;
		this.info = info;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// OrderManager gets the group adapter and its handler, so the outcome can come back as a
		// message to OrderGroupHandler; the dialog closes once the call returns.
		OrderManager.getInstance().deleteGroupOrder(owner.adapter.context,
				owner.adapter, info, owner.adapter.handler);
		dialog.dismiss();
	}
}
