/*
 * Caches the views of one recommended-product cell and fills them from a RecommendProductBean,
 * doing nothing if the holder was built from a null view. Only isGift equal to 1 shows the
 * red-packet icon and any other value hides it, which is how RecommendRedPacketListener's reset to
 * 0 takes effect. Prices are shown with a yuan sign, and the market price is struck through.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.CompanyDetailResponse.RecommendProductBean;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;

public class RecommendViewHolder {

	public TextView nameView;
	public TextView discountPriceView;
	public TextView originalPriceView;
	public ImageView imageView;
	public ImageView giftIconView;
	
	private boolean bound;

	public RecommendViewHolder(View view) {
		if (view != null) {
			nameView = (TextView)view.findViewById(R.id.tv_goods_name);
			discountPriceView = (TextView)view.findViewById(R.id.tv_discount_price);
			originalPriceView = (TextView)view.findViewById(R.id.tv_original_price);
			imageView = (ImageView)view.findViewById(R.id.iv_goods_image);
			giftIconView = (ImageView)view.findViewById(R.id.iv_red_packet);
			bound = true;
		}
	}

	public void bind(Context context, RecommendProductBean bean) {
		if (bound) {
			// Visibility is set in both branches, because a recycled cell may still show the icon
			// from an earlier product.
			if (bean.isGift == 1) {
				giftIconView.setVisibility(View.VISIBLE);
			} else {
				giftIconView.setVisibility(View.GONE);
			}
			nameView.setText(bean.proName);
			discountPriceView.setText("￥" + bean.price);
			originalPriceView.setText("￥" + bean.marketPrice);
			originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
			ImageLoader.displayImage(context, ImageSource.NETWORK, bean.picUrl,
					R.drawable.icon_default_background_200x200, R.drawable.icon_default_background_200x200, imageView);
		}
	}
}
