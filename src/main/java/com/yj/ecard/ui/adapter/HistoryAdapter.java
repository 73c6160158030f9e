/*
 * Adapter for HistoryBean rows: binds each bean through a cached HistoryViewHolder and makes the
 * whole row open that product's detail page.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yj.ecard.R;
import com.yj.ecard.publics.model.HistoryBean;
import com.yj.ecard.ui.adapter.base.BaseListAdapter;

public class HistoryAdapter extends BaseListAdapter<HistoryBean> {

	public HistoryAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HistoryViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_history_item, null);
			holder = new HistoryViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (HistoryViewHolder) convertView.getTag();
		}
		HistoryBean bean = items.get(position);
		holder.bind(context, bean);
		// A fresh listener is set on every call, replacing the one from the row's previous use, so
		// a recycled row opens its current bean.
		convertView.setOnClickListener(new HistoryClickListener(this, bean));
		return convertView;
	}

}
