/*
 * Builds rows for a list of daily products. Each row uses the shared discount-goods layout, is
 * filled through DayProductViewHolder, and opens the product's detail screen on tap through
 * ProductClickListener.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.DayProductResponse;
import com.yj.ecard.ui.adapter.base.BaseListAdapter;

public class DayProductAdapter extends BaseListAdapter<DayProductResponse.DayProductInfo> {

	public DayProductAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		DayProductViewHolder viewHolder = null;
		if (convertView == null) {
			view = inflater.inflate(R.layout.listview_discount_goods_item, null);
			viewHolder = new DayProductViewHolder(view);
			view.setTag(viewHolder);
		} else {
			view = convertView;
			viewHolder = (DayProductViewHolder) view.getTag();
		}
		DayProductResponse.DayProductInfo item = items.get(position);
		viewHolder.bind(context, item);
		// The listener is replaced on every call, so a recycled row opens the item it now shows
		// rather than the one it showed before.
		view.setOnClickListener(new ProductClickListener(this, item));
		return view;
	}
}
