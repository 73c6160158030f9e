/*
 * Click handler for an order group's contact button. It asks DialogUtil to show a call dialog for
 * the group's company phone, using the owning adapter's context.
 */
package com.yj.ecard.ui.adapter;

import android.view.View;

import com.yj.ecard.publics.http.model.OrderListResponse;
import com.yj.ecard.publics.util.DialogUtil;

class CompanyCallClickListener implements View.OnClickListener {

	final OrderDetailProductAdapter adapter;
	private final OrderListResponse.OrderGroupInfo info;

	CompanyCallClickListener(OrderDetailProductAdapter adapter,
			OrderListResponse.OrderGroupInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		DialogUtil.showCallDialog(adapter.context, info.companyPhone);
	}
}
