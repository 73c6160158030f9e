/*
 * Holds the views of one recommendation row and binds a DayRecommendInfo to them. The title goes
 * in as is, price and market price get a ￥ prefix, the market price is struck through, and imgUrl
 * is loaded from the network.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.DayRecommendResponse;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;

public class DayRecommendViewHolder {
	public TextView nameView;
	public TextView discountPriceView;
	public TextView originalPriceView;
	private ImageView imageView;
	/**
	 * Set only when a non-null view reached the constructor; bind checks it before touching any
	 * view.
	 */
	private boolean bound;

	public DayRecommendViewHolder(View view) {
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

	public void bind(Context context, DayRecommendResponse.DayRecommendInfo info) {
		if (bound) {
			nameView.setText(info.title);
			discountPriceView.setText("￥" + info.price);
			originalPriceView.setText("￥" + info.marketPrice);
			// Replaces all paint flags with the strike-through and anti-alias bits, so a price of
			// 9.9 shows as a crossed-out ￥9.9.
			originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			ImageLoader.displayImage(context,
					ImageSource.NETWORK,
					info.imgUrl,
					R.drawable.icon_default_background_200x200,
					R.drawable.icon_default_background_200x200, imageView);
		}
	}
}
