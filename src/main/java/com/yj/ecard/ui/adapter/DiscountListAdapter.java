/*
 * Renders a mixed list of DiscountInfo items. Type 0 uses the discount-list layout and any other
 * type uses the publish-list layout; each row is bound through DiscountListViewHolder and made
 * clickable by DiscountListClickListener.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.DiscountListResponse;
import com.yj.ecard.ui.adapter.base.BaseListAdapter;

public class DiscountListAdapter extends BaseListAdapter<DiscountListResponse.DiscountInfo> {

	public DiscountListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh view is inflated on every call, so a recycled row of the other layout is never
		// rebound with the wrong holder.
		DiscountListResponse.DiscountInfo item = items.get(position);
		View view = null;
		if (item.type == 0) {
			view = inflater.inflate(R.layout.listview_discount_list_item, null);
		} else {
			view = inflater.inflate(R.layout.listview_publish_list_item, null);
		}
		DiscountListViewHolder viewHolder = new DiscountListViewHolder(view,
				item.type);
		viewHolder.bind(context, item);
		view.setOnClickListener(new DiscountListClickListener(this, item));
		return view;
	}
}
