/*
 * Shows exchange records in the record row layout through ExchangeRecordHolder, reusing the holder
 * from each recycled row's tag.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yj.ecard.R;
import com.yj.ecard.publics.model.ExchangeRecordBean;
import com.yj.ecard.ui.adapter.base.BaseListAdapter;

public class ExchangeRecordAdapter extends BaseListAdapter<ExchangeRecordBean> {

	public ExchangeRecordAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		ExchangeRecordHolder viewHolder = null;
		if (convertView == null) {
			view = inflater.inflate(R.layout.listview_exchange_record, null);
			viewHolder = new ExchangeRecordHolder(view);
			view.setTag(viewHolder);
		} else {
			view = convertView;
			viewHolder = (ExchangeRecordHolder) view.getTag();
		}
		ExchangeRecordBean item = items.get(position);
		viewHolder.bind(context, item);
		// The listener goes on the holder's logistics button rather than on the whole row. It is
		// replaced on every call, so a recycled row acts on the record now displayed.
		viewHolder.logisticsButton.setOnClickListener(new LogisticsClickListener(this, item));
		return view;
	}
}
