/*
 * Success callback for the order detail request. It parses the reply into OrderDetailResponse and
 * writes its time, amounts and address into the activity's texts. It also stores the product
 * group, total and product titles in the activity for the pay step.
 */
package com.yj.ecard.ui.activity.order;

import android.view.View;

import com.yj.ecard.publics.http.model.OrderDetailResponse;
import com.yj.ecard.publics.http.model.OrderListResponse;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.model.AddressBean;
import com.yj.ecard.publics.util.JsonUtils;

import java.util.List;

import org.json.JSONObject;

class OrderDetailResponseListener implements Response.Listener {
	final OrderDetailActivity1 activity;

	OrderDetailResponseListener(OrderDetailActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((JSONObject) response);
	}

	public void handleResponse(JSONObject response) {
		activity.loadingView.setVisibility(View.GONE);

		OrderDetailResponse detailResponse = JsonUtils.fromJsonObject(response,
				OrderDetailResponse.class);
		OrderDetailResponse.OrderDetailData data = detailResponse.data;
		// With no data the method stops here, leaving every text unchanged.
		if (data == null) {
			return;
		}

		activity.orderNumText.setText("订单编号：" + activity.orderNum);
		activity.addTimeText.setText("下单时间：" + data.addTime);
		activity.balanceUsedText.setText("￥" + data.cashAmont);
		activity.needPayText.setText("￥" + data.needPay);

		AddressBean address = data.addressInfo;
		if (address != null) {
			activity.contactNameText.setText("收货人：" + address.recName);
			// Appending "" hands setText a String; a null phone value shows as "null".
			activity.contactPhoneText.setText(address.recPhone + "");
			activity.contactAddressText.setText("收货地址：" + address.address);
		}

		OrderListResponse.OrderGroupInfo groupData = data.productInfo;
		if (groupData != null) {
			activity.orderGroups.add(groupData);
			activity.adapter.setItems(activity.orderGroups);

			// This becomes the amount that confirm pay submits.
			activity.totalPay = groupData.allPay;
			activity.totalPayText.setText("￥" + activity.totalPay);
			activity.totalPriceText.setText("还需付：" + "￥" + data.needPay);

			List<OrderListResponse.OrderInfo> products = groupData.productList;
			if (products != null) {
				for (OrderListResponse.OrderInfo product : products) {
					// Each product adds its title and subtitle plus "、" to the activity's running
					// strings.
					activity.orderTitles += product.title + "、";
					activity.orderSubTitles += product.subTitle + "、";
				}
			}
		}
	}
}
