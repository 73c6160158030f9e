/*
 * Lists offers. Each row reuses or creates a PreferentialViewHolder, binds the PreferentialBean at
 * its position and gets a click listener that opens that offer's detail screen.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yj.ecard.R;
import com.yj.ecard.publics.model.PreferentialBean;
import com.yj.ecard.ui.adapter.base.BaseListAdapter;

/**
 * 优惠列表适配器
 */
public class PreferentialAdapter extends BaseListAdapter<PreferentialBean> {

	public PreferentialAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		PreferentialViewHolder viewHolder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_stroll_preferential, null);
			viewHolder = new PreferentialViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (PreferentialViewHolder) convertView.getTag();
		}

		PreferentialBean bean = items.get(position);
		viewHolder.bind(context, bean);

		// A new listener is attached on every call, so a recycled row opens the offer it now
		// shows, not the one it showed before.
		convertView.setOnClickListener(new PreferentialClickListener(this, bean));

		return convertView;
	}
}
