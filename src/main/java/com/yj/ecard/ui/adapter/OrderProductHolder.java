/*
 * View holder for one product row inside an order group. The constructor finds the widgets and
 * hides the delete button and the checkbox area. bind fills the text, the prices and the product
 * image from an OrderInfo.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.OrderListResponse;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;

public class OrderProductHolder {
	public TextView titleView;
	public TextView subtitleView;
	public TextView priceView;
	public TextView marketPriceView;
	public TextView countView;
	public TextView comNameView;

	public ImageView logoView;
	public ImageView deleteView;
	
	public CheckBox checkBox;
	
	public LinearLayout checkLayout;

	/**
	 * 是否已经绑定控件
	 */
	private boolean bound;

	/**
	 * With a null view nothing is looked up, and bind does nothing.
	 */
	public OrderProductHolder(View view, int mode) {
		if (view != null) {
			titleView = (TextView) view.findViewById(R.id.tv_product_title);
			subtitleView = (TextView) view
					.findViewById(R.id.tv_product_subtitle);
			comNameView = (TextView) view
					.findViewById(R.id.tv_product_comName);
			priceView = (TextView) view.findViewById(R.id.tv_product_price);
			marketPriceView = (TextView) view
					.findViewById(R.id.tv_original_price);
			countView = (TextView) view.findViewById(R.id.tv_count);
			logoView = (ImageView) view.findViewById(R.id.iv_product_logo);
			deleteView = (ImageView) view.findViewById(R.id.btn_delete);
			// Hidden once here; bind never makes it visible again.
			deleteView.setVisibility(View.GONE);
			
			checkBox = (CheckBox)view.findViewById(R.id.cb_cart_chexkbox);
			checkLayout = (LinearLayout)view.findViewById(R.id.ll_chexkbox_layout);
			
			// The checkbox area ends up hidden whatever the mode.
			if (mode == 1) {
				checkLayout.setVisibility(View.GONE);
			} else {
				checkLayout.setVisibility(View.GONE);
			}
			
			bound = true;
		}
	}

	public void bind(Context context, OrderListResponse.OrderInfo info) {
		if (bound) {
			// String.valueOf turns a null title or subtitle into the text "null" rather than an
			// empty view.
			titleView.setText(String.valueOf(info.title));
			subtitleView.setText(String.valueOf(info.subTitle));
			// The spec name sits in single quotes inside the label; a null comName prints as null.
			comNameView.setText("规格：'" + info.comName + "'");
			countView.setText("x" + info.count);
			// Prices print as raw floats, e.g. 9.9 shows ￥9.9 and 10 shows ￥10.0, unlike the
			// formatted group totals.
			priceView.setText("￥" + info.price);
			marketPriceView.setText("￥" + info.marketPrice);
			// setFlags replaces all paint flags and keeps only strike-through and anti-aliasing,
			// so the market price appears crossed out.
			marketPriceView.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			ImageLoader.displayImage(context, ImageSource.NETWORK,
					info.picUrl, R.drawable.icon_default_background_150x150,
					R.drawable.icon_default_background_150x150, logoView);
		}
	}
}
