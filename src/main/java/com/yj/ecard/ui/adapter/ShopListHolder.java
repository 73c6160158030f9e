/*
 * Finds every view of a shop row once. In bind, it fills the title, sharing discount text and
 * rounded logo, and shows or hides the gift, recommendation and new-product badges depending on
 * whether their picture URLs are empty. It nests a ShopProductAdapter grid for the shop's
 * products, with a ProductItemClickListener on the grid and a CollectClickListener on the collect
 * button. Both listeners capture the current shop, so they are rebuilt whenever a recycled row
 * gets another shop.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.ShopListResponse;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;
import com.yj.ecard.ui.views.custom.MyGridView;

import java.util.List;

public class ShopListHolder {
	/**
	 * False when the holder was built from a null view; bind then returns without touching
	 * anything.
	 */
	private boolean bound;
	private ImageView logo;
	public TextView title;
	public TextView shareDiscount;
	public TextView collectButton;
	public RelativeLayout titleLayout;
	private ImageView giftImage;
	private ImageView recomImage;
	private ImageView newProductImage;
	private MyGridView productGrid;

	public ShopListHolder(View view) {
		if (view != null) {
			title = (TextView) view.findViewById(R.id.tv_title);
			collectButton = (TextView) view.findViewById(R.id.btn_collect);
			shareDiscount = (TextView) view.findViewById(R.id.tv_share_dis);
			logo = (ImageView) view.findViewById(R.id.iv_logo);
			giftImage = (ImageView) view.findViewById(R.id.iv1);
			recomImage = (ImageView) view.findViewById(R.id.iv2);
			newProductImage = (ImageView) view.findViewById(R.id.iv3);
			productGrid = (MyGridView) view.findViewById(R.id.gv_product);
			titleLayout = (RelativeLayout) view.findViewById(R.id.rl_title_layout);
			// Keeps the nested grid from taking focus away from the enclosing row.
			productGrid.setFocusable(false);
			bound = true;
		}
	}

	public void bind(Context context, ShopListResponse.ShopInfo shopInfo) {
		if (bound) {
			title.setText(shopInfo.title);
			shareDiscount.setText(shopInfo.shareDis);
			// The logo alone gets corners rounded by 8 dp.
			ImageLoader.displayImage(context, ImageSource.NETWORK, shopInfo.logoImg, android.R.color.transparent, android.R.color.transparent, logo,8);

			// TextUtils.isEmpty treats null and empty alike, so a missing URL hides the badge with
			// GONE, freeing its space. The VISIBLE branch is needed because a recycled row may
			// have hidden it for an earlier shop.
			if (TextUtils.isEmpty(shopInfo.giftPic)) {
				giftImage.setVisibility(View.GONE);
			} else {
				giftImage.setVisibility(View.VISIBLE);
				ImageLoader.displayImage(context, ImageSource.NETWORK, shopInfo.giftPic, android.R.color.transparent, android.R.color.transparent, giftImage);
			}

			if (TextUtils.isEmpty(shopInfo.recomPic)) {
				recomImage.setVisibility(View.GONE);
			} else {
				recomImage.setVisibility(View.VISIBLE);
				ImageLoader.displayImage(context, ImageSource.NETWORK, shopInfo.recomPic, android.R.color.transparent, android.R.color.transparent, recomImage);
			}

			if (TextUtils.isEmpty(shopInfo.newProductpic)) {
				newProductImage.setVisibility(View.GONE);
			} else {
				newProductImage.setVisibility(View.VISIBLE);
				ImageLoader.displayImage(context, ImageSource.NETWORK, shopInfo.newProductpic, android.R.color.transparent, android.R.color.transparent, newProductImage);
			}
			
			// A new grid adapter and click listener are built on each bind, but only when the list
			// has at least one product; otherwise the grid is hidden, since rows are recycled.
			List<ShopListResponse.ProductInfo> productList = shopInfo.productList;
			if (productList != null && !productList.isEmpty()) {
				ShopProductAdapter productAdapter = new ShopProductAdapter(context);
				// The grid and the click listener get the same list, so a tapped grid position
				// maps to the matching product.
				productGrid.setAdapter(productAdapter);
				productGrid.setVisibility(View.VISIBLE);
				productAdapter.setItems(productList);
				productGrid.setOnItemClickListener(new ProductItemClickListener(productList, context));
			} else {
				productGrid.setVisibility(View.GONE);
			}
			
			// Replaced on every bind so the collect button always targets the shop now shown.
			collectButton.setOnClickListener(new CollectClickListener(context, shopInfo));
		}
	}
}
