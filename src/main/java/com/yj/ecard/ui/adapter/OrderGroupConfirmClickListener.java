/*
 * Handles the right action button of an order group and chooses its action from the group's pay
 * and delivery status.
 */
package com.yj.ecard.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.OrderListResponse;
import com.yj.ecard.publics.util.DialogUtil;
import com.yj.ecard.ui.activity.order.OrderDetailActivity1;

class OrderGroupConfirmClickListener implements View.OnClickListener {

	final OrderDetailProductAdapter adapter;
	private final OrderListResponse.OrderGroupInfo info;

	OrderGroupConfirmClickListener(OrderDetailProductAdapter adapter,
			OrderListResponse.OrderGroupInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		// 未付款,立即付款
		if (info.payStatus == 0) {
			// An unpaid group opens the order detail screen for payment, passing the orderType
			// that bind set.
			Intent intent = new Intent(adapter.context,
					OrderDetailActivity1.class);
			intent.putExtra("orderNum", info.orderNum);
			intent.putExtra("type", info.orderType);
			adapter.context.startActivity(intent);
		}

		// 已配送,确认收货
		if (info.deliveryStatus == 1) {
			// The two status checks are separate, so a group that matches both opens the detail
			// screen and then shows the dialog. A completed order ignores the click; otherwise the
			// user is warned and must confirm.
			if (info.orderComplete == 1) {
				return;
			}
			DialogUtil.showDialog(adapter.context, R.string.dialog_title,
					"请收到货后，再确认收货，否则您可能钱货两空！", R.string.dialog_positive,
					R.string.dialog_negative, new ReceiveConfirmDialogListener(
							this, info), new ReceiveCancelDialogListener(this));
		}
	}
}
