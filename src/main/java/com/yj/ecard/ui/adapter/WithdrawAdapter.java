/*
 * Renders withdrawal records from the inherited list into recycled rows of the
 * listview_withraw_record layout, with WithdrawHolder doing the binding and no click handling.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yj.ecard.R;
import com.yj.ecard.publics.model.WithdrawBean;
import com.yj.ecard.ui.adapter.base.BaseListAdapter;

/**
 * 提现列表的适配器
 */
public class WithdrawAdapter extends BaseListAdapter<WithdrawBean> {

	public WithdrawAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WithdrawHolder holder;
		// The holder's view lookups run only when a row is first inflated; reused rows take the
		// holder from their tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_withraw_record, null);
			holder = new WithdrawHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (WithdrawHolder) convertView.getTag();
		}
		WithdrawBean bean = items.get(position);
		holder.bind(context, bean);
		return convertView;
	}
}
