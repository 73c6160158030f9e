/*
 * Renders each ad entry into a recycled row through WonderfulAdViewHolder. It attaches a
 * WonderfulAdClickListener to each row that opens the detail screen matching the entry's sortId.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yj.ecard.R;
import com.yj.ecard.publics.model.WonderfulAdBean;
import com.yj.ecard.ui.adapter.base.BaseListAdapter;

/**
 * 精彩广告视频或者广告炸弹的列表适配器
 */
public class WonderfulAdAdapter extends BaseListAdapter<WonderfulAdBean> {

	public WonderfulAdAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WonderfulAdViewHolder holder;
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_wonderful_ad, null);
			holder = new WonderfulAdViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (WonderfulAdViewHolder) convertView.getTag();
		}
		
		WonderfulAdBean adBean = items.get(position);
		holder.bind(context, adBean);
		// A fresh listener per call keeps a recycled row from opening the ad it showed before.
		convertView.setOnClickListener(new WonderfulAdClickListener(this, adBean));
		return convertView;
	}
}
