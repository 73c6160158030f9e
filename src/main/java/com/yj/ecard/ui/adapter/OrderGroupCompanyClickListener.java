/*
 * Click handler for an order group's company header. It opens CompanyDetailActivity for that
 * group, passing the company id and name as extras.
 */
package com.yj.ecard.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.yj.ecard.publics.http.model.OrderListResponse;
import com.yj.ecard.ui.activity.home.CompanyDetailActivity;

class OrderGroupCompanyClickListener implements View.OnClickListener {

	final OrderDetailProductAdapter adapter;
	private final OrderListResponse.OrderGroupInfo info;

	OrderGroupCompanyClickListener(OrderDetailProductAdapter adapter,
			OrderListResponse.OrderGroupInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,
				CompanyDetailActivity.class);
		intent.putExtra("companyId", info.companyId);
		intent.putExtra("companyName", info.companyName);
		// This is started from the adapter's context without FLAG_ACTIVITY_NEW_TASK, unlike the
		// product and publish detail listeners.
		adapter.context.startActivity(intent);
	}
}
