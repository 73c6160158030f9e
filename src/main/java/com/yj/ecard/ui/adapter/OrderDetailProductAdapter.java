/*
 * Outer list adapter for orders grouped by company. Each row is an order group drawn by
 * OrderGroupHolder with a nested product list. Its buttons are wired to small listener classes
 * that reach back through this adapter for context, mode and handler. The shared OrderGroupHandler
 * receives delete results and reports group changes to the screen through OrderGroupListener.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.OrderListResponse;
import com.yj.ecard.ui.adapter.base.BaseListAdapter;

/**
 * 一级列表Adapter
 */
public class OrderDetailProductAdapter extends
		BaseListAdapter<OrderListResponse.OrderGroupInfo> {

	/**
	 * Optional: OrderGroupHandler checks it for null before calling it.
	 */
	OrderGroupListener listener;

	/**
	 * One handler per adapter. It is passed to every nested product adapter and to OrderManager
	 * delete calls, so their results arrive here.
	 */
	Handler handler = new OrderGroupHandler(this);

	/**
	 * List request type. REJECTED_TYPE hides the cancel button and makes
	 * OrderGroupActionClickListener ignore clicks.
	 */
	int mode;

	private boolean hideActions;

	public OrderDetailProductAdapter(Context context, int mode,
			boolean hideActions) {
		super(context);
		this.mode = mode;
		this.hideActions = hideActions;
	}

	public void setListener(OrderGroupListener listener) {
		this.listener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderGroupHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.listview_order_list_group_item, null);

			holder = new OrderGroupHolder(convertView);

			convertView.setTag(holder);
		} else {
			holder = (OrderGroupHolder) convertView.getTag();
		}
		OrderListResponse.OrderGroupInfo groupInfo = items.get(position);

		// Listeners are rebuilt on every bind; without this a recycled row would act on the group
		// it showed before.
		holder.bind(context, groupInfo, handler, mode, hideActions);

		holder.detailLayout
				.setOnClickListener(new OrderGroupCompanyClickListener(this,
						groupInfo));

		holder.cancelButton.setOnClickListener(new OrderGroupActionClickListener(
				this, groupInfo));

		holder.contactButton
				.setOnClickListener(new CompanyCallClickListener(this,
						groupInfo));

		holder.payButton.setOnClickListener(new OrderGroupConfirmClickListener(
				this, groupInfo));

		convertView.setOnClickListener(new OrderGroupDetailClickListener(this,
				groupInfo));

		return convertView;
	}

	public static interface OrderGroupListener {
		public void onGroupChanged();

		public void onGroupPriceChanged(boolean checkState, float totalPrice);
	}

}
