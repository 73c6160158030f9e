/*
 * Builds rows for the daily recommendation list in the same discount-goods layout and fills them
 * through DayRecommendViewHolder. A tap on a row opens the product's detail screen through
 * RecommendClickListener.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.DayRecommendResponse;
import com.yj.ecard.ui.adapter.base.BaseListAdapter;

public class DayRecommendAdapter extends BaseListAdapter<DayRecommendResponse.DayRecommendInfo> {

	public DayRecommendAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		DayRecommendViewHolder viewHolder = null;
		if (convertView == null) {
			view = inflater.inflate(R.layout.listview_discount_goods_item, null);
			viewHolder = new DayRecommendViewHolder(view);
			view.setTag(viewHolder);
		} else {
			view = convertView;
			viewHolder = (DayRecommendViewHolder) view.getTag();
		}
		DayRecommendResponse.DayRecommendInfo item = items.get(position);
		viewHolder.bind(context, item);
		// A fresh listener is set on every call, so a reused row is tied to the item at this
		// position and not to an earlier one.
		view.setOnClickListener(new RecommendClickListener(this, item));
		return view;
	}
}
