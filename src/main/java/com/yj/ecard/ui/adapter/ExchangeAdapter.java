/*
 * Lists ExchangeBean items in the exchange row layout through ExchangeViewHolder. A tap on a row
 * opens the item's detail through ExchangeClickListener, which also forwards this adapter's type
 * value.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yj.ecard.R;
import com.yj.ecard.publics.model.ExchangeBean;
import com.yj.ecard.ui.adapter.base.BaseListAdapter;

public class ExchangeAdapter extends BaseListAdapter<ExchangeBean> {

	/**
	 * Stays 0 when the single-argument constructor is used; it is passed unchanged as the "type"
	 * extra on click.
	 */
	int type;
	
	public ExchangeAdapter(Context context){
		super(context);
	}
	
	public ExchangeAdapter(Context context,int type) {
		super(context);
		this.type = type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		ExchangeViewHolder viewHolder = null;
		if (convertView == null) {
			view = inflater.inflate(R.layout.listview_exchange_item, null);
			viewHolder = new ExchangeViewHolder(view);
			view.setTag(viewHolder);
		} else {
			view = convertView;
			viewHolder = (ExchangeViewHolder) view.getTag();
		}
		ExchangeBean item = items.get(position);
		viewHolder.bind(context, item);
		view.setOnClickListener(new ExchangeClickListener(this, item));
		return view;
	}
}
