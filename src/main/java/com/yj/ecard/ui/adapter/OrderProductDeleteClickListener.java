/*
 * Delete handler for one product in an order group. It asks OrderManager to delete the product,
 * passing the product adapter and the handler that receives the result message.
 */
package com.yj.ecard.ui.adapter;

import android.view.View;

import com.yj.ecard.business.order.OrderManager;
import com.yj.ecard.publics.http.model.OrderListResponse;

class OrderProductDeleteClickListener implements View.OnClickListener {

	final OrderListAdapter adapter;
	private final OrderListResponse.OrderInfo info;

	OrderProductDeleteClickListener(OrderListAdapter adapter, OrderListResponse.OrderInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		OrderManager.getInstance().deleteOrder(adapter.context, adapter, info,
				adapter.handler);
	}
}
