/*
 * Caches the name, price and image views of a discount-goods row and fills them from a
 * DiscountBean. discountPrice and originalPrice each get a ￥ prefix, the original price is struck
 * through, and imageUrl is loaded over the network.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.DiscountResponse;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;

public class DiscountViewHolder {
	public TextView nameView;
	public TextView discountPriceView;
	public TextView originalPriceView;
	private ImageView imageView;
	/**
	 * Becomes true only when the constructor's view is non-null; bind checks it first.
	 */
	private boolean bound;

	public DiscountViewHolder(View view) {
		if (view != null) {
			nameView = (TextView) view.findViewById(R.id.tv_goods_name);
			discountPriceView = (TextView) view
					.findViewById(R.id.tv_discount_price);
			originalPriceView = (TextView) view
					.findViewById(R.id.tv_original_price);
			imageView = (ImageView) view.findViewById(R.id.iv_goods_image);
			bound = true;
		}
	}

	public void bind(Context context, DiscountResponse.DiscountBean info) {
		if (bound) {
			nameView.setText(info.title);
			discountPriceView.setText("￥" + info.discountPrice);
			originalPriceView.setText("￥" + info.originalPrice);
			// Overwrites the paint flags with strike-through plus anti-aliasing, so originalPrice
			// 20 shows as a crossed-out ￥20.
			originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			ImageLoader.displayImage(context,
					ImageSource.NETWORK,
					info.imageUrl,
					R.drawable.icon_default_background_200x200,
					R.drawable.icon_default_background_200x200, imageView);
		}
	}
}
