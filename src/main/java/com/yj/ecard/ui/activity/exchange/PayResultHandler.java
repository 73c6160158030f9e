/*
 * Handles two kinds of message for the pay detail screen: the payment SDK's result string and the
 * order-submit reply. An order reply that still owes money starts payment through
 * activity.startAlipayPay. One that owes nothing counts as paid at once. Product type 3 reads a
 * seckill reply and ends on the order list; other types end on the exchange record screen.
 */
package com.yj.ecard.ui.activity.exchange;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.yj.ecard.business.alipay.AlipayManager;
import com.yj.ecard.business.order.OrderManager;
import com.yj.ecard.publics.util.ToastUtils;
import com.yj.ecard.publics.http.model.ExchangeOrderSubmitResponse;
import com.yj.ecard.publics.http.model.SeckillPayResponse;
import com.yj.ecard.ui.activity.order.OrderListActivity;

class PayResultHandler implements Handler.Callback {
	
	private final ExchangePayDetailActivity activity;
	
	PayResultHandler(ExchangePayDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case AlipayManager.SDK_PAY_FLAG:
			String result = (String) msg.obj;
			// Only a result containing "9000" acts; any other result is dropped without a toast.
			if (result.contains("9000")) {
				if (activity.productType == 3) {
					ToastUtils.showToast(activity.context, "支付成功！", Toast.LENGTH_LONG);
					Intent intent = new Intent(activity.context, OrderListActivity.class);
					// The order list opens with 2 under the key exactly as spelled here, so a
					// reader of this extra must use the same spelling.
					intent.putExtra("tabIndedx", 2);
					activity.startActivity(intent);
					activity.finish();
				} else {
					ToastUtils.showToast(activity.context, "支付成功！", Toast.LENGTH_LONG);
					Intent intent = new Intent(activity.context, ExchangeRecordActivity.class);
					activity.startActivity(intent);
					activity.finish();
				}
			}
			break;
		case OrderManager.onSuccess:
			if (activity.productType == 3) {
				SeckillPayResponse seckillResponse = (SeckillPayResponse) msg.obj;
				// Only seckill replies check status.code. For any code other than 1, the server
				// message is shown, and the "" + turns a null message into the text "null" instead
				// of throwing.
				if (seckillResponse.status.code == 1) {
					// Missing data, or a needpay of 0 or less, means nothing to pay; for example,
					// needpay 0 goes straight to the success toast.
					if (seckillResponse.data != null && seckillResponse.data.needpay > 0) {
						// The title fills both of the first two arguments, and the amount is
						// formatted by activity.priceFormat.
						activity.startAlipayPay(seckillResponse.data.title, seckillResponse.data.title, seckillResponse.data.orderNum, activity.priceFormat.format(seckillResponse.data.needpay));
					} else {
						ToastUtils.showToast(activity.context, "支付成功！", Toast.LENGTH_LONG);
						Intent intent = new Intent(activity.context, OrderListActivity.class);
						intent.putExtra("tabIndedx", 2);
						activity.startActivity(intent);
						activity.finish();
					}
				} else {
					ToastUtils.showToast(activity.context, "" + seckillResponse.status.msg, Toast.LENGTH_LONG);
				}
			} else {
				ExchangeOrderSubmitResponse response = (ExchangeOrderSubmitResponse) msg.obj;
				// Non-seckill replies skip any status check and go by data.needPay alone.
				if (response.data != null && response.data.needPay > 0) {
					activity.startAlipayPay(response.data.title, response.data.title, response.data.orderNum, activity.priceFormat.format(response.data.needPay));
				} else {
					ToastUtils.showToast(activity.context, "支付成功！", Toast.LENGTH_LONG);
					Intent intent = new Intent(activity.context, ExchangeRecordActivity.class);
					activity.startActivity(intent);
					activity.finish();
				}
			}
			break;
		
		}
		
		// Codes not listed fall through and are still reported as handled.
		return true;
	}
	
}
