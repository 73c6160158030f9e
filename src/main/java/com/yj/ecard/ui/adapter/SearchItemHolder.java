/*
 * Finds the title, tag, price, sales and logo views of a search result row once, then fills them
 * from a SearchBean in bind, prefixing prices with a yuan sign and striking through the market
 * price.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.publics.model.SearchBean;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;

/**
 * 列表适配器的控件持有者
 */
public class SearchItemHolder {
	/**
	 * True only after the constructor found the views; bind is a no-op otherwise.
	 */
	private boolean bound;
	private ImageView logo;
	public TextView title;
	public TextView tag;
	public TextView discountPrice;
	public TextView originalPrice;
	public TextView saleCount;
	
	public SearchItemHolder(View view) {
		if (view != null) {
			title = (TextView) view.findViewById(R.id.tv_title);
			tag = (TextView) view.findViewById(R.id.tv_tag);
			discountPrice = (TextView) view.findViewById(R.id.tv_discount_price);
			originalPrice = (TextView) view.findViewById(R.id.tv_original_price);
			saleCount = (TextView) view.findViewById(R.id.tv_sale_count);
			logo = (ImageView) view.findViewById(R.id.iv_logo);
			bound = true;
		}
	}
	
	public void bind(Context context, SearchBean bean){
		if (bound) {
			title.setText(bean.title);
			tag.setText(bean.tag);
			// Builds the sales line by concatenation, for example saleCount 12 shows as 近期销售量12件.
			saleCount.setText("近期销售量" + bean.saleCount + "件");
			discountPrice.setText("￥" + bean.price);
			originalPrice.setText("￥" + bean.marketPrice);
			// setFlags replaces the paint's flags instead of adding to them, so anti-aliasing is
			// set again together with the strike-through, and this is reapplied on every bind.
			originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); 
			ImageLoader.displayImage(context, ImageSource.NETWORK, bean.picUrl, R.drawable.icon_default_background_150x150, R.drawable.icon_default_background_150x150, logo);
		}
	}
}
