/*
 * Fills discount-goods rows from DiscountBean items using DiscountViewHolder. When Android passes
 * back a recycled view, the row's holder is taken from its tag. No click listener is set here.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.DiscountResponse;
import com.yj.ecard.ui.adapter.base.BaseListAdapter;

public class DiscountAdapter extends BaseListAdapter<DiscountResponse.DiscountBean> {

	public DiscountAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		DiscountViewHolder viewHolder = null;
		if (convertView == null) {
			view = inflater.inflate(R.layout.listview_discount_goods_item, null);
			viewHolder = new DiscountViewHolder(view);
			view.setTag(viewHolder);
		} else {
			view = convertView;
			viewHolder = (DiscountViewHolder) view.getTag();
		}
		// The position indexes straight into items, so it must be below the adapter's item count.
		DiscountResponse.DiscountBean item = items.get(position);
		viewHolder.bind(context, item);
		return view;
	}
}
