/*
 * Adapter that binds IncomeBean entries into listview_income rows, caching one IncomeViewHolder
 * per row view in its tag.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yj.ecard.R;
import com.yj.ecard.publics.model.IncomeBean;
import com.yj.ecard.ui.adapter.base.BaseListAdapter;

public class IncomeAdapter extends BaseListAdapter<IncomeBean> {

	public IncomeAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IncomeViewHolder holder = null;
		// Inflation with a null parent happens only for new rows; recycled rows skip straight to
		// binding.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_income,
					null);
			holder = new IncomeViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (IncomeViewHolder) convertView.getTag();
		}
		IncomeBean bean = items.get(position);
		holder.bind(context, bean);
		return convertView;
	}

}
