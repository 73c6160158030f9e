/*
 * Adapter over the LogisticsInfo entries of a LogisticsResponse, showing each as a note-and-time
 * row from listview_logistics_item.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.LogisticsResponse;
import com.yj.ecard.ui.adapter.base.BaseListAdapter;

public class LogisticsAdapter extends BaseListAdapter<LogisticsResponse.LogisticsInfo> {

	public LogisticsAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LogisticsViewHolder holder = null;
		// New rows are inflated and given a LogisticsViewHolder tag; recycled rows reuse it, and
		// every row is then rebound to its position's entry.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_logistics_item,
					null);
			holder = new LogisticsViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (LogisticsViewHolder) convertView.getTag();
		}
		LogisticsResponse.LogisticsInfo bean = items.get(position);
		holder.bind(context, bean);
		return convertView;
	}

}
