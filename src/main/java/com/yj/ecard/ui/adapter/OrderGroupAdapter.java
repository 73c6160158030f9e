/*
 * Lists the groups of an order statement, one row per ProductGroupInfo. Each row gets an
 * OrderGroupViewHolder, built once and kept in the view's tag, whose bind fills the group header,
 * fills a nested product list and shows the group's totals.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.OrderStatementResponse;
import com.yj.ecard.ui.adapter.base.BaseListAdapter;

/**
 * 组
 */
public class OrderGroupAdapter extends BaseListAdapter<OrderStatementResponse.ProductGroupInfo> {

	public OrderGroupAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		OrderGroupViewHolder orderGroupViewHolder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_order_statement_group_item, null);
			orderGroupViewHolder = new OrderGroupViewHolder(convertView);
			convertView.setTag(orderGroupViewHolder);
		} else {
			orderGroupViewHolder = (OrderGroupViewHolder) convertView.getTag();
		}

		// The holder comes from the tag before binding, so a recycled row is rebound with the
		// group at this position.
		final OrderStatementResponse.ProductGroupInfo productGroupInfo = items.get(position);
		orderGroupViewHolder.bind(context, productGroupInfo);

		return convertView;
	}
}
