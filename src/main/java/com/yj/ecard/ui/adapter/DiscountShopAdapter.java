/*
 * Renders each discount shop from the inherited item list into a recycled list row. A
 * DiscountShopHolder is created only when a row is first inflated, then reused from the view's tag
 * afterwards.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.DiscountResponse;
import com.yj.ecard.ui.adapter.base.BaseListAdapter;

/**
 * 特惠商家列表的适配器
 */
public class DiscountShopAdapter extends BaseListAdapter<DiscountResponse.ShopBean> {

	public DiscountShopAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DiscountShopHolder holder;
		// convertView is null only for a fresh row; otherwise its tag already holds the holder, so
		// the view lookups in the holder constructor run once per row view.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_shop_item, null);
			holder = new DiscountShopHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (DiscountShopHolder) convertView.getTag();
		}
		DiscountResponse.ShopBean bean = items.get(position);
		holder.bind(context, bean);
		return convertView;
	}
}
