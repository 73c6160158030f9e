/*
 * Whole-row click handler for an order group. It opens OrderDetailActivity1 with the order number
 * and order type, the same extras the unpaid pay button sends.
 */
package com.yj.ecard.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.yj.ecard.publics.http.model.OrderListResponse;
import com.yj.ecard.ui.activity.order.OrderDetailActivity1;

class OrderGroupDetailClickListener implements View.OnClickListener {

	final OrderDetailProductAdapter adapter;
	private final OrderListResponse.OrderGroupInfo info;

	OrderGroupDetailClickListener(OrderDetailProductAdapter adapter,
			OrderListResponse.OrderGroupInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,
				OrderDetailActivity1.class);
		intent.putExtra("orderNum", info.orderNum);
		// type is the value OrderGroupHolder.bind derived from pay and delivery status, so it
		// reflects the row's last bind.
		intent.putExtra("type", info.orderType);
		adapter.context.startActivity(intent);
	}
}
