/*
 * View holder for one order-group row: the constructor looks up the widgets once, and bind fills
 * them from an OrderGroupInfo on each getView. bind sums product quantities and prices and builds
 * a fresh OrderListAdapter for the nested list. It picks button labels, backgrounds and visibility
 * from payStatus, deliveryStatus, orderComplete, mode and hideActions. It also writes
 * info.orderType, which the click listeners read later to choose their action.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.OrderListRequest;
import com.yj.ecard.publics.http.model.OrderListResponse;
import com.yj.ecard.ui.views.custom.ShowAllListView;

import java.text.DecimalFormat;
import java.util.List;

public class OrderGroupHolder {

	public TextView companyNameView;
	public TextView totalCountView;
	public TextView totalPriceView;
	public TextView freightView;
	public TextView totalView;
	public TextView statusView;
	public ShowAllListView productListView;
	public Button contactButton;
	public Button cancelButton;
	public Button payButton;
	public LinearLayout detailLayout;

	/**
	 * Always two decimals and at least one integer digit: 12.5 becomes 12.50 and 0.456 becomes
	 * 0.46.
	 */
	private DecimalFormat priceFormat = new DecimalFormat("######0.00");

	/**
	 * 是否已经绑定控件
	 */
	private boolean bound;

	/**
	 * With a null view every widget stays null and bound stays false, so bind does nothing.
	 */
	public OrderGroupHolder(View view) {
		if (view != null) {
			companyNameView = (TextView) view
					.findViewById(R.id.tv_company_name);
			totalCountView = (TextView) view
					.findViewById(R.id.tv_child_total_count);
			totalPriceView = (TextView) view
					.findViewById(R.id.tv_child_total_price);
			freightView = (TextView) view
					.findViewById(R.id.tv_child_feight_price);
			totalView = (TextView) view.findViewById(R.id.tv_child_total);
			statusView = (TextView) view.findViewById(R.id.tv_order_status);
			productListView = (ShowAllListView) view
					.findViewById(R.id.listview_order);
			// This keeps the nested product list from taking focus away from the group row.
			productListView.setFocusable(false);

			contactButton = (Button) view
					.findViewById(R.id.btn_contact_seller);
			cancelButton = (Button) view.findViewById(R.id.btn_cancel_order);
			payButton = (Button) view.findViewById(R.id.btn_confirm_pay);
			detailLayout = (LinearLayout) view
					.findViewById(R.id.btn_company_detail);

			bound = true;
		}
	}

	public void bind(Context context, OrderListResponse.OrderGroupInfo info, Handler handler,
			int mode, boolean hideActions) {
		if (bound) {
			companyNameView.setText(info.companyName);

			statusView.setText(info.statusDesc);

			// A zero freight shows the description text instead of a price. Otherwise the raw
			// float is printed, e.g. 8.0 shows ￥8.0, not formatted like the totals.
			float freight = info.feightPrice;
			if (freight == 0) {
				freightView.setText(info.feightDesc);
			} else {
				freightView.setText("￥" + freight);
			}
			
			List<OrderListResponse.OrderInfo> list = info.productList;
			int count = 0;
			float price = 0;
			if (list != null) {
				// A new product adapter is made per bind and shares the group handler, so product
				// deletes reach OrderGroupHandler. With a null list the recycled row keeps its
				// previous adapter, but count and price stay 0.
				OrderListAdapter productAdapter = new OrderListAdapter(context, mode, handler);
				productListView.setAdapter(productAdapter);
				productAdapter.setItems(list);

				for (OrderListResponse.OrderInfo orderInfo : list) {
					// Example: products 2 × 3.5 and 1 × 10 give count 3 and price 17.0; with
					// freight 5 the total shows ￥22.00.
					price += orderInfo.count * orderInfo.price;
					count += orderInfo.count;
				}
			}

			totalCountView.setText("共 " + count + " 件商品，共：");
			totalPriceView.setText("￥" + priceFormat.format(price));

			totalView.setText("￥" + priceFormat.format(price + freight));

			// 设置按钮状态和类型
			// Reset first: only a delivered order shows the logistics label, and rows are recycled.
			cancelButton.setText("取消订单");
			// payStatus 0 gives orderType 1, paid and undelivered gives 2, and paid and delivered
			// gives 3. payStatus 2 or any other value leaves orderType as received.
			if (info.payStatus == 0) {
				payButton.setText("立即付款");
				payButton.setBackgroundResource(R.drawable.selector_red_btn);
				info.orderType = 1;
			} else if (info.payStatus == 1) {
				payButton.setText("确认收货");
				if (info.deliveryStatus == 0) {
					info.orderType = 2;
					payButton
							.setBackgroundResource(R.drawable.round_shape_gray);
				} else {
					info.orderType = 3;
					payButton
							.setBackgroundResource(R.drawable.round_shape_orange);
					cancelButton.setText("查看物流");
				}

				// A completed paid order keeps its label but gets the grey background.
				if (info.orderComplete == 1) {
					payButton.setBackgroundResource(R.drawable.round_shape_gray);
				}
			} else if (info.payStatus == 2) {
				if (info.orderComplete == 1) {
					payButton.setText("退款成功");
				} else {
					payButton.setText("退款中");
				}

				payButton.setBackgroundResource(R.drawable.round_shape_gray);
			}

			// 设置是否可见
			if (hideActions) {
				payButton.setVisibility(View.GONE);
				cancelButton.setVisibility(View.GONE);
			} else {
				payButton.setVisibility(View.VISIBLE);
				cancelButton.setVisibility(View.VISIBLE);
			}

			// This runs after the hideActions step, so rejected mode or payStatus 2 hides the
			// cancel button even when actions are shown.
			if (mode == OrderListRequest.REJECTED_TYPE
					|| info.payStatus == 2) {
				cancelButton.setVisibility(View.GONE);
			}
		}
	}
}
