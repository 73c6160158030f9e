/*
 * Fills a product row from a ProductBean: title, ￥ price, struck-through ￥ market price, sales
 * count, and a network image with the detail banner default as fallback.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.publics.model.ProductBean;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;

public class ProductViewHolder {
	private ImageView logoView;
	private TextView titleView;
	private TextView priceView;
	private TextView marketPriceView;
	private TextView salesView;
	/**
	 * Set only when the constructor was given a non-null view; bind is skipped otherwise.
	 */
	private boolean bound;

	public ProductViewHolder(View view) {
		if (view != null) {
			logoView = (ImageView) view.findViewById(R.id.iv_logo);
			titleView = (TextView) view.findViewById(R.id.tv_title);
			priceView = (TextView) view.findViewById(R.id.tv_price);
			marketPriceView = (TextView) view
					.findViewById(R.id.tv_marketPrice);
			salesView = (TextView) view.findViewById(R.id.tv_saleNum);
			bound = true;
		}
	}

	public void bind(Context context, ProductBean info) {
		if (bound) {
			titleView.setText(info.title);
			priceView.setText("￥" + info.price);
			marketPriceView.setText("￥" + info.marketPrice);
			// setPaintFlags sets exactly the strike-through flag, replacing whatever paint flags
			// the view had before.
			marketPriceView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			// A sales value of 120 shows as 已售120.
			salesView.setText("已售" + info.sales);
			ImageLoader.displayImage(context, ImageSource.NETWORK, info.imgUrl,
					R.drawable.banner_detail_default,
					R.drawable.banner_detail_default, logoView);
		}
	}
}
