/*
 * Positive-button handler of the confirm-receipt dialog.
 */
package com.yj.ecard.ui.adapter;

import android.content.DialogInterface;

import com.yj.ecard.business.order.OrderManager;
import com.yj.ecard.publics.http.model.OrderListResponse;

class ReceiveConfirmDialogListener implements DialogInterface.OnClickListener {

	final OrderGroupConfirmClickListener owner;
	private final OrderListResponse.OrderGroupInfo info;

	ReceiveConfirmDialogListener(OrderGroupConfirmClickListener owner,
			OrderListResponse.OrderGroupInfo info) {
		this.owner = owner;
		this.info = info;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Sends the confirmation for the group's order number. ConfirmGoodsResponseListener later
		// marks the group complete and refreshes through owner.owner.adapter, so that owner chain
		// must stay intact.
		OrderManager.getInstance().confirmGoods(owner.adapter.context,
				info.orderNum, new ConfirmGoodsResponseListener(this, info));
		dialog.dismiss();
	}
}
