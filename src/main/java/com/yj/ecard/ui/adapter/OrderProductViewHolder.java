/*
 * Fills one product row of an order statement with the title, the subtitle, the spec name in
 * quotes, the quantity, the price, a crossed-out market price and the product image loaded from
 * the network.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.OrderStatementResponse;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;

public class OrderProductViewHolder {

	public TextView titleText;
	public TextView subtitleText;
	public TextView comNameText;
	public TextView priceText;
	public TextView originalPriceText;
	public TextView countText;
	public ImageView deleteImage;
	public ImageView logoImage;

	private boolean bound; // 是否绑定

	/**
	 * 构造函数
	 * 
	 * @param convertView
	 */
	public OrderProductViewHolder(View convertView) {
		if (convertView == null) {
			return;
		}

		titleText = (TextView) convertView.findViewById(R.id.tv_product_title);
		subtitleText = (TextView) convertView.findViewById(R.id.tv_product_subtitle);
		comNameText = (TextView) convertView.findViewById(R.id.tv_product_comName);
		priceText = (TextView) convertView.findViewById(R.id.tv_product_price);
		originalPriceText = (TextView) convertView.findViewById(R.id.tv_original_price);
		countText = (TextView) convertView.findViewById(R.id.tv_count);
		deleteImage = (ImageView) convertView.findViewById(R.id.btn_delete);
		logoImage = (ImageView) convertView.findViewById(R.id.iv_product_logo);

		bound = true;
	}

	/**
	 * 绑定数据
	 * 
	 * @param context
	 * @param productInfo
	 */
	public void bind(Context context, OrderStatementResponse.ProductInfo productInfo) {

		if (!bound) {
			return;
		}

		titleText.setText(productInfo.title + "");
		subtitleText.setText(productInfo.subTitle + "");

		// Wraps the spec name in single quotes, so spec M gives 规格：'M'.
		comNameText.setText("规格：'" + productInfo.comName + "'");

		// Quantity shows as x followed by the count, for example x3.
		countText.setText("x" + productInfo.count);

		priceText.setText("￥" + productInfo.price);

		originalPriceText.setText("￥" + productInfo.marketPrice);

		// setFlags replaces the paint's flags with only anti-aliasing and strike-through, so the
		// market price is drawn crossed out next to the selling price.
		originalPriceText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

		// The same 150x150 default drawable is passed in both drawable slots of displayImage,
		// together with the network URL.
		ImageLoader.displayImage(context, ImageSource.NETWORK, productInfo.picUrl, //
				R.drawable.icon_default_background_150x150, R.drawable.icon_default_background_150x150, logoImage);
	}
}
