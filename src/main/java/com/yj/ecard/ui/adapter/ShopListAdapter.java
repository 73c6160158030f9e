/*
 * Renders shop entries into recycled rows through ShopListHolder, which binds the images, product
 * grid and collect button. This adapter wires the title area to open the shop's detail page.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.ShopListResponse;
import com.yj.ecard.ui.adapter.base.BaseListAdapter;

/**
 * 商家信息列表的适配器
 */
public class ShopListAdapter extends BaseListAdapter<ShopListResponse.ShopInfo> {

	public ShopListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShopListHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_shoplist_item, null);
			holder = new ShopListHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ShopListHolder) convertView.getTag();
		}
		ShopListResponse.ShopInfo shopInfo = items.get(position);
		holder.bind(context, shopInfo);
		// Only titleLayout gets this listener, not the whole row, so the grid and the collect
		// button keep their own handlers. It is replaced on each call because rows are reused.
		holder.titleLayout.setOnClickListener(new ShopClickListener(this, shopInfo));
		return convertView;
	}
}
