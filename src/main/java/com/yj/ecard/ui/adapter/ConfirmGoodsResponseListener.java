/*
 * Result callback for the confirm-receipt request that ReceiveConfirmDialogListener sends.
 */
package com.yj.ecard.ui.adapter;

import com.yj.ecard.publics.http.model.OrderListResponse;
import com.yj.ecard.publics.util.ResultCallback;

class ConfirmGoodsResponseListener implements ResultCallback<Integer> {

	final ReceiveConfirmDialogListener owner;
	private final OrderListResponse.OrderGroupInfo info;

	ConfirmGoodsResponseListener(ReceiveConfirmDialogListener owner,
			OrderListResponse.OrderGroupInfo info) {
		this.owner = owner;
		this.info = info;
	}

	@Override
	public void onResult(Integer t) {
		// A result of 1 marks the group complete in memory and refreshes the list.
		// OrderGroupHolder then greys the pay button, and later confirm clicks return early. Any
		// other result leaves the row as it was.
		if (t.intValue() == 1) {
			info.orderComplete = 1;
			owner.owner.adapter.notifyDataSetChanged();
		}
	}
}
