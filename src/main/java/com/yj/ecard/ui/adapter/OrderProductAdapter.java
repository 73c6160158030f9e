/*
 * Lists the products of one order group inside that group's row. Each row's OrderProductViewHolder
 * is created with the inflated view, stored as its tag and reused when the list recycles the view,
 * then bound to the ProductInfo at that position.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.OrderStatementResponse;
import com.yj.ecard.ui.adapter.base.BaseListAdapter;

/**
 * 订单结算商品列表适配器
 */
public class OrderProductAdapter extends BaseListAdapter<OrderStatementResponse.ProductInfo> {

	public OrderProductAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		OrderProductViewHolder productViewHolder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_order_statement_child_item, null);
			productViewHolder = new OrderProductViewHolder(convertView);
			convertView.setTag(productViewHolder);
		} else {
			productViewHolder = (OrderProductViewHolder) convertView.getTag();
		}

		// Items are read by position, so the list passed to setItems decides the row order.
		final OrderStatementResponse.ProductInfo product = items.get(position);
		productViewHolder.bind(context, product);

		return convertView;
	}
}
