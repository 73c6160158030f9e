/*
 * Fills one recommended-goods row with the title, the discount price, the original price struck
 * through and the goods image loaded from the network.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.RecommendResponse;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;

public class RecommendViewHolder2 {

	public TextView titleText;
	public TextView discountPriceText;
	public TextView originalPriceText;

	private ImageView imageView;

	/**
	 * False when the holder was built from a null view; bind then returns without touching the
	 * null fields.
	 */
	private boolean bound; // 是否绑定

	/**
	 * 构造函数
	 * 
	 * @param convertView
	 */
	public RecommendViewHolder2(View convertView) {
		if (convertView == null) {
			return;
		}

		titleText = (TextView) convertView.findViewById(R.id.tv_goods_name);
		discountPriceText = (TextView) convertView.findViewById(R.id.tv_discount_price);
		originalPriceText = (TextView) convertView.findViewById(R.id.tv_original_price);
		imageView = (ImageView) convertView.findViewById(R.id.iv_goods_image);

		bound = true;
	}

	/**
	 * 绑定数据
	 * 
	 * @param context
	 * @param recommendBean
	 */
	public void bind(Context context, RecommendResponse.RecommendBean recommendBean) {

		if (!bound) {
			return;
		}

		titleText.setText(recommendBean.title);

		discountPriceText.setText("￥" + recommendBean.discountPrice);

		originalPriceText.setText("￥" + recommendBean.originalPrice);

		// setFlags swaps in only anti-aliasing and strike-through, so the original price reads as
		// crossed out beside the discount price.
		originalPriceText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

		// The 200x200 default drawable fills both drawable slots of displayImage.
		ImageLoader.displayImage(context, ImageSource.NETWORK, recommendBean.imageUrl, //
				R.drawable.icon_default_background_200x200, R.drawable.icon_default_background_200x200, imageView);
	}
}
