/*
 * Reacts to taps in a shop's product grid by opening ProductDetailActivity for the tapped product,
 * with its id, image URL and the plain product type as extras.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.yj.ecard.publics.http.model.ProductDetailRequest;
import com.yj.ecard.publics.http.model.ShopListResponse;
import com.yj.ecard.ui.activity.home.ProductDetailActivity;

import java.util.List;

class ProductItemClickListener implements AdapterView.OnItemClickListener {
	private final List<ShopListResponse.ProductInfo> products;
	private final Context context;

	/**
	 * Holds the list by reference, so later changes to that list are seen by clicks.
	 */
	ProductItemClickListener(List<ShopListResponse.ProductInfo> products, Context context) {
		this.products = products;
		this.context = context;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes the same list the grid's adapter was given, so ShopListHolder must pass
		// that list here; for example, tapping the third cell reads products.get(2).
		ShopListResponse.ProductInfo info = products.get(position);
		Intent intent = new Intent(context, ProductDetailActivity.class);
		intent.putExtra("productId", info.id);
		intent.putExtra("productType", ProductDetailRequest.PRODUCT_TYPE);
		intent.putExtra("imageUrl", info.imgUrl);
		context.startActivity(intent);
	}
}
