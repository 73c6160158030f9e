/*
 * Builds the rows of a daily list of DailyInfo items, reusing the DailyViewHolder kept in a
 * recycled row's tag. Each call binds the item and attaches a fresh click listener that opens that
 * item's company details.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.DailyListResponse.DailyInfo;
import com.yj.ecard.ui.adapter.base.BaseListAdapter;

public class DailyAdapter extends BaseListAdapter<DailyInfo> {

	public DailyAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DailyViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_daily_item, null);
			holder = new DailyViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (DailyViewHolder) convertView.getTag();
		}
		DailyInfo bean = items.get(position);
		holder.bind(context, bean);
		
		// A new listener on each bind keeps a recycled row from opening the item it showed before.
		convertView.setOnClickListener(new DailyClickListener(this, bean));
		
		return convertView;
	}
}
