/*
 * Renders flash-sale items into recycled rows through SeckillViewHolder and attaches a
 * SeckillClickListener to each row that opens the product's detail page.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yj.ecard.R;
import com.yj.ecard.publics.model.SeckillBean;
import com.yj.ecard.ui.adapter.base.BaseListAdapter;

/**
 * 秒杀列表的适配器
 */
public class SeckillAdapter extends BaseListAdapter<SeckillBean> {

	public SeckillAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SeckillViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_seckill_item, null);
			holder = new SeckillViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (SeckillViewHolder) convertView.getTag();
		}
		SeckillBean bean = items.get(position);
		holder.bind(context, bean);
		// A new listener is set on every call because a recycled row would otherwise still open
		// the item it showed before.
		convertView.setOnClickListener(new SeckillClickListener(this, bean));
		return convertView;
	}
}
