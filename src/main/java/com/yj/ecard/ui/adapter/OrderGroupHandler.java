package com.yj.ecard.ui.adapter;

import android.os.Handler;
import android.os.Message;

import com.yj.ecard.business.order.OrderManager;
import com.yj.ecard.publics.http.model.OrderListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * onDeleteSuccess tells the listener the groups changed. onChildDeleteSuccess drops groups that
 * have no products left.
 */
class OrderGroupHandler extends Handler {

		final OrderDetailProductAdapter adapter;

		OrderGroupHandler(OrderDetailProductAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case OrderManager.onDeleteSuccess:
				if (adapter.listener != null) {
					adapter.listener.onGroupChanged();
				}

				break;
			// Removes every group whose product list is null or empty. If none remain, it then
			// posts onDeleteSuccess.
			case OrderManager.onChildDeleteSuccess:

				// 移除没有商品的订单组
				for (OrderListResponse.OrderGroupInfo group : new ArrayList<>(adapter.items)) {
					List<OrderListResponse.OrderInfo> list = group.productList;
					if (list != null && !list.isEmpty()) {
						continue;
					}

					adapter.removeItem(group);
				}

				if (adapter.getCount() == 0) {
					adapter.handler.sendEmptyMessage(OrderManager.onDeleteSuccess);
				}

				break;
			}
		}
	}
