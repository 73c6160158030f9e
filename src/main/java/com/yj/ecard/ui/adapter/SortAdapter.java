/*
 * Lists publish categories, one row per PublishSortInfo. Each row keeps its SortViewHolder in the
 * view tag so a recycled row skips the view lookup, and the holder writes the category name into
 * the row.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.PublishSortResponse;
import com.yj.ecard.ui.adapter.base.BaseListAdapter;

/**
 * 分类列表
 */
public class SortAdapter extends BaseListAdapter<PublishSortResponse.PublishSortInfo> {

	public SortAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SortViewHolder viewHolder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_sort_item, null);
			viewHolder = new SortViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SortViewHolder) convertView.getTag();
		}

		PublishSortResponse.PublishSortInfo bean = items.get(position);
		viewHolder.bind(context, bean);

		return convertView;
	}
}
