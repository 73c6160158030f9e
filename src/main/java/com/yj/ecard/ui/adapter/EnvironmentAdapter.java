/*
 * Lists EnvironmentBean entries in the detail-environment row layout, with one title and one
 * picture per row. Each recycled row reuses the holder kept in its tag, and every row gets an
 * EnvironmentClickListener bound to this adapter.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yj.ecard.R;
import com.yj.ecard.publics.model.EnvironmentBean;
import com.yj.ecard.ui.adapter.base.BaseListAdapter;

public class EnvironmentAdapter extends BaseListAdapter<EnvironmentBean> {

	public EnvironmentAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		EnvironmentViewHolder viewHolder = null;
		if (convertView == null) {
			view = inflater.inflate(R.layout.listview_detail_environment, null);
			viewHolder = new EnvironmentViewHolder(view);
			view.setTag(viewHolder);
		} else {
			view = convertView;
			viewHolder = (EnvironmentViewHolder) view.getTag();
		}
		EnvironmentBean item = items.get(position);
		viewHolder.bind(context, item);
		// A new listener is set on each call, including for recycled rows.
		view.setOnClickListener(new EnvironmentClickListener(this));
		return view;
	}
}
