/*
 * Backs the product grid inside a shop row, turning each ProductInfo into a recycled cell that
 * shows only the product image through ShopProductHolder.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.ShopListResponse;
import com.yj.ecard.ui.adapter.base.BaseListAdapter;

public class ShopProductAdapter extends BaseListAdapter<ShopListResponse.ProductInfo> {

	public ShopProductAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShopProductHolder holder;
		// A new cell is inflated and given a holder only when the grid has none to reuse;
		// otherwise the cached holder from the tag is rebound to the product at this position.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_shoplist_product_item, null);
			holder = new ShopProductHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ShopProductHolder) convertView.getTag();
		}
		ShopListResponse.ProductInfo productInfo = items.get(position);
		holder.bind(context, productInfo);
		return convertView;
	}
}
