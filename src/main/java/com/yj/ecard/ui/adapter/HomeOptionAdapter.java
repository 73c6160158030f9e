/*
 * Adapter for the home option list: each HomeOptionBean is bound into a listview_home_option_item
 * row through a holder kept in the row's tag.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yj.ecard.R;
import com.yj.ecard.publics.model.HomeOptionBean;
import com.yj.ecard.ui.adapter.base.BaseListAdapter;

public class HomeOptionAdapter extends BaseListAdapter<HomeOptionBean> {

	public HomeOptionAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HomeOptionViewHolder holder = null;
		// Only a null convertView triggers inflation and holder creation; recycled rows reuse
		// their tagged holder.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_home_option_item, null);
			holder = new HomeOptionViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (HomeOptionViewHolder) convertView.getTag();
		}
		HomeOptionBean option = items.get(position);
		holder.bind(context, option);
		return convertView;
	}

}
