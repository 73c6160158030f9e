/*
 * Backs the picture grid inside a type-0 discount-list row. Each cell inflates the discount image
 * layout once, keeps its DiscountPicViewHolder in the tag, and loads the DiscountPic's URL into
 * it.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.DiscountListResponse;
import com.yj.ecard.ui.adapter.base.BaseListAdapter;

public class DiscountPicAdapter extends BaseListAdapter<DiscountListResponse.DiscountPic> {

	public DiscountPicAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		DiscountPicViewHolder viewHolder = null;
		if (convertView == null) {
			view = inflater.inflate(R.layout.listview_discount_image_item, null);
			viewHolder = new DiscountPicViewHolder(view);
			view.setTag(viewHolder);
		} else {
			view = convertView;
			// Cells are recycled within this grid, so the tag here holds a DiscountPicViewHolder.
			viewHolder = (DiscountPicViewHolder) view.getTag();
		}
		DiscountListResponse.DiscountPic item = items.get(position);
		viewHolder.bind(context, item);
		return view;
	}
}
