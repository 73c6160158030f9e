/*
 * Builds the rows of an option list from OptionBean items, inflating listview_data_option for each
 * new row and reusing the OptionViewHolder kept in a recycled row's tag; it attaches no click
 * listeners.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yj.ecard.R;
import com.yj.ecard.publics.model.OptionBean;
import com.yj.ecard.ui.adapter.base.BaseListAdapter;

public class OptionAdapter extends BaseListAdapter<OptionBean> {

	public OptionAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OptionViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_data_option, null);
			holder = new OptionViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (OptionViewHolder) convertView.getTag();
		}
		OptionBean bean = items.get(position);
		// Binding runs on every call, because a reused row still holds the data of its previous
		// position.
		holder.bind(context, bean);
		
		return convertView;
	}
}
