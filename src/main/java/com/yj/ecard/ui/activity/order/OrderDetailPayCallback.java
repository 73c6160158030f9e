/*
 * Handles messages posted to OrderDetailActivity1's callbackHandler: the order submit result and
 * the Alipay SDK result. A submit with nothing left to pay, or an Alipay result matching "9000",
 * opens the order list at tab 2 and closes the detail screen.
 */
package com.yj.ecard.ui.activity.order;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.yj.ecard.business.alipay.AlipayManager;
import com.yj.ecard.business.order.OrderManager;
import com.yj.ecard.publics.http.model.OrderSubmitResponse1;
import com.yj.ecard.publics.util.ToastUtils;

class OrderDetailPayCallback implements Handler.Callback {
	final OrderDetailActivity1 activity;

	OrderDetailPayCallback(OrderDetailActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {

		switch (msg.what) {
		// 订单提交结果
		case OrderManager.onSuccess:
			OrderSubmitResponse1 response = (OrderSubmitResponse1) msg.obj;
			// No data, or a needPay of 0 or less, counts as fully paid. For example, needPay 12.5
			// instead starts Alipay with "12.5" as the amount.
			if (response.data == null || !(response.data.needPay > 0)) {
				ToastUtils.showToast(activity.context, "支付成功！",Toast.LENGTH_LONG);
				Intent intent = new Intent(activity, OrderListActivity.class);
				intent.putExtra("tabIndedx", 2);
				activity.startActivity(intent);
				activity.finish();
			} else {
				activity.startAlipayPay(activity.orderTitles,
						activity.orderSubTitles, activity.orderNum,
						response.data.needPay + "");
			}
			break;

		// 支付宝sdk支付接口回调
		case AlipayManager.SDK_PAY_FLAG:
			String result = (String) msg.obj;
			// Only a result containing "9000" leads anywhere; any other result leaves the screen
			// open with no message.
			if (result.contains("9000")) {
				// 支付成功
				ToastUtils.showToast(activity.context, "支付成功！",
						Toast.LENGTH_LONG);
				Intent startIntent = new Intent(activity.context,
						OrderListActivity.class);
				startIntent.putExtra("tabIndedx", 2);
				activity.startActivity(startIntent);
				activity.finish();
			}
			break;

		}
		// Every message is reported as handled.
		return true;
	}
}
