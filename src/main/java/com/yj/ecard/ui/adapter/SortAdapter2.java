/*
 * Lists sort options and passes sortType to SortHolder, so the option matching the stored choice
 * is highlighted. Each row gets a SortClickListener that stores the tapped option and refreshes
 * the list.
 */
package com.yj.ecard.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yj.ecard.R;
import com.yj.ecard.publics.model.SortBean;
import com.yj.ecard.ui.adapter.base.BaseListAdapter;

/**
 * 排序列表的适配器
 */
public class SortAdapter2 extends BaseListAdapter<SortBean> {
	/**
	 * 1 selects the area sort value and 2 the shop sort value, in both SortHolder and
	 * SortClickListener; the one-argument constructor leaves it 0.
	 */
	int sortType;
	Activity activity;
	public SortAdapter2(Context context) {
		super(context);
	}

	public SortAdapter2(Activity context, int sortType) {
		super(context);
		this.sortType = sortType;
		// Kept as an Activity so the click listener can finish the screen after a shop sort
		// choice.
		activity = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SortHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_sort_item, null);
			holder = new SortHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (SortHolder) convertView.getTag();
		}
		SortBean bean = items.get(position);
		holder.bind(context, bean, sortType);
		convertView.setOnClickListener(new SortClickListener(this, bean));
		return convertView;
	}
}
