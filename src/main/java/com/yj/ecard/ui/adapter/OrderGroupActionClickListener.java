/*
 * Handles the left action button of an order group. Its meaning depends on the orderType that
 * OrderGroupHolder.bind assigned.
 */
package com.yj.ecard.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.OrderListRequest;
import com.yj.ecard.publics.http.model.OrderListResponse;
import com.yj.ecard.publics.util.DialogUtil;
import com.yj.ecard.ui.activity.order.LogisticsActivity;

class OrderGroupActionClickListener implements View.OnClickListener {

	final OrderDetailProductAdapter adapter;
	private final OrderListResponse.OrderGroupInfo info;

	OrderGroupActionClickListener(OrderDetailProductAdapter adapter,
			OrderListResponse.OrderGroupInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		// In rejected mode bind already hides this button, and this guard ignores any click as
		// well.
		if (adapter.mode == OrderListRequest.REJECTED_TYPE) {
			return;
		}

		// 已发货的订单,查看物流
		if (info.orderType == 3) {
			// orderType 3 is set by bind for a paid and delivered group, whose button shows the
			// logistics label.
			Intent intent = new Intent(adapter.context, LogisticsActivity.class);
			intent.putExtra("orderNum", info.orderNum);
			adapter.context.startActivity(intent);
		} else {
			// Otherwise the user must confirm before OrderGroupCancelConfirmListener deletes the
			// group; the negative button only closes the dialog.
			DialogUtil.showDialog(adapter.context, R.string.dialog_title, "确定取消订单吗?",
							R.string.dialog_positive, R.string.dialog_negative,
							new OrderGroupCancelConfirmListener(this, info),
							new CancelDialogDismissListener(this));
		}
	}
}
