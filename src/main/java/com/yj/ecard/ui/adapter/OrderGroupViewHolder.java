/*
 * Shows one order group: the company name, the shipping fee, a nested product list, and the item
 * count, subtotal and grand total. bind gives the inner list a new OrderProductAdapter on each
 * call, sums count times price over the products, and adds the fee to get the grand total.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.OrderStatementResponse;
import com.yj.ecard.ui.views.custom.ShowAllListView;

import java.text.DecimalFormat;
import java.util.List;

public class OrderGroupViewHolder {

	public TextView companyNameText;
	public TextView totalCountText;
	public TextView totalPriceText;
	public TextView feightPriceText;
	public TextView totalText;
	public ShowAllListView productListView;

	private boolean bound; // 是否绑定
	/**
	 * Keeps at least one integer digit and exactly two decimals, so 12.5 prints as 12.50 and 0.5
	 * as 0.50.
	 */
	private DecimalFormat priceFormat = new DecimalFormat("######0.00");

	/**
	 * 构造函数
	 * 
	 * @param convertView
	 */
	public OrderGroupViewHolder(View convertView) {
		if (convertView == null) {
			return;
		}

		companyNameText = (TextView) convertView.findViewById(R.id.tv_company_name);
		totalCountText = (TextView) convertView.findViewById(R.id.tv_child_total_count);
		totalPriceText = (TextView) convertView.findViewById(R.id.tv_child_total_price);
		feightPriceText = (TextView) convertView.findViewById(R.id.tv_child_feight_price);
		totalText = (TextView) convertView.findViewById(R.id.tv_child_total);
		productListView = (ShowAllListView) convertView.findViewById(R.id.listview_order);

		productListView.setFocusable(false);

		bound = true;
	}

	/**
	 * 绑定数据
	 * 
	 * @param context
	 * @param productGroupInfo
	 */
	public void bind(Context context, OrderStatementResponse.ProductGroupInfo productGroupInfo) {

		if (!bound) {
			return;
		}

		companyNameText.setText(productGroupInfo.companyName);

		float feightPrice = productGroupInfo.feightPrice; // 配送费

		// A fee of exactly zero shows the group's text description instead of an amount; any other
		// fee is printed as the raw float without priceFormat, so 8.0 shows as ￥8.0.
		if (feightPrice == 0) {
			feightPriceText.setText(productGroupInfo.feightDesc);
		} else {
			feightPriceText.setText("￥" + feightPrice);
		}

		float totalPrice = 0; // 产品总价
		int totalCount = 0; // 产品数量

		List<OrderStatementResponse.ProductInfo> list = productGroupInfo.productList;

		if (list != null) { // 商品设置适配器
			OrderProductAdapter productAdapter = new OrderProductAdapter(context);
			productListView.setAdapter(productAdapter);
			productAdapter.setItems(list);

			// Example: two items at 9.9 and one at 5.0 give totalCount 3 and totalPrice 24.8,
			// shown as ￥24.80; with a fee of 6 the total reads ￥30.80. A null list leaves both
			// sums at zero.
			for (OrderStatementResponse.ProductInfo productInfo : list) {
				totalPrice += productInfo.count * productInfo.price;
				totalCount += productInfo.count;
			}
		}

		totalCountText.setText("共 " + totalCount + " 件商品，共：");
		totalPriceText.setText("￥" + priceFormat.format(totalPrice));
		totalText.setText("￥" + priceFormat.format(totalPrice + feightPrice));
	}
}
