/*
 * Handles messages posted to OrderStatementActivity's callbackHandler. A successful submit starts
 * Alipay with the returned order data, and the Alipay result closes the screen and opens the order
 * list.
 */
package com.yj.ecard.ui.activity.order;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.yj.ecard.business.alipay.AlipayManager;
import com.yj.ecard.business.order.OrderManager;
import com.yj.ecard.publics.http.model.OrderSubmitResponse;
import com.yj.ecard.publics.util.ToastUtils;

class OrderStatementPayCallback implements Handler.Callback {
	final OrderStatementActivity activity;

	OrderStatementPayCallback(OrderStatementActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		Intent intent;

		switch (msg.what) {

		// 订单提交结果
		case OrderManager.onSuccess:
			OrderSubmitResponse.OrderSubmitData data = (OrderSubmitResponse.OrderSubmitData) msg.obj;
			// With no data, the user is told confirmation failed and stays on this screen to try
			// again.
			if (data != null) {
				activity.startAlipayPay(data.orderTitle, data.orderDesc,
						data.orderNums, data.needPay + "");
			} else {
				ToastUtils.showToast(activity, "订单确认失败，请再次确认！", Toast.LENGTH_LONG);
			}

			break;

		// 支付宝sdk支付接口回调
		case AlipayManager.SDK_PAY_FLAG:
			String result = (String) msg.obj;
			// A result containing "9000" opens the order list at tab 2; any other result opens tab
			// 1. Both paths finish this screen.
			if (result.contains("9000")) {
				// 支付成功
				ToastUtils.showToast(activity, "支付成功！", Toast.LENGTH_LONG);
				intent = new Intent(activity, OrderListActivity.class);
				intent.putExtra("tabIndedx", 2);
				activity.startActivity(intent);
			} else {
				// 支付失败
				ToastUtils
						.showToast(activity, "取消支付，已放入我的订单管理！", Toast.LENGTH_LONG);
				intent = new Intent(activity, OrderListActivity.class);
				intent.putExtra("tabIndedx", 1);
				activity.startActivity(intent);
			}
			activity.finish();
			break;
		}
		// Every message is reported as handled.
		return true;
	}

}
