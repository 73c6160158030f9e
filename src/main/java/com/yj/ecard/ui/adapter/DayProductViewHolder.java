/*
 * Caches the views of one product row and fills them from a DayProductInfo: title, price and
 * market price with a ￥ prefix, the market price struck through, and a network image that uses the
 * same default drawable for both fallback arguments.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.DayProductResponse;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;

public class DayProductViewHolder {
	public TextView nameView;
	public TextView discountPriceView;
	public TextView originalPriceView;
	private ImageView imageView;
	/**
	 * True only when the constructor got a non-null view; while it is false, bind does nothing.
	 */
	private boolean bound;

	public DayProductViewHolder(View view) {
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

	public void bind(Context context, DayProductResponse.DayProductInfo info) {
		if (bound) {
			nameView.setText(info.title);
			discountPriceView.setText("￥" + info.price);
			originalPriceView.setText("￥" + info.marketPrice);
			// setFlags replaces the paint's flags with exactly strike-through plus anti-aliasing
			// rather than adding to them.
			originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			ImageLoader.displayImage(context,
					ImageSource.NETWORK,
					info.imgUrl,
					R.drawable.icon_default_background_200x200,
					R.drawable.icon_default_background_200x200, imageView);
		}
	}
}
