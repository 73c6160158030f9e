/*
 * Fills an exchange row from an ExchangeBean: title, ￥ price, cumulative exchange count, a label
 * taken from canBuydes, and a network image. The label's background shows whether canBuy is 1.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.publics.model.ExchangeBean;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;

public class ExchangeViewHolder {
	private ImageView logoView;
	public TextView titleView;
	public TextView priceView;
	public TextView extraView;
	public TextView countView;
	public TextView exchangeButton;
	private boolean bound;

	public ExchangeViewHolder(View view) {
		if (view != null) {
			logoView = (ImageView) view.findViewById(R.id.iv_logo);
			titleView = (TextView) view.findViewById(R.id.tv_title);
			priceView = (TextView) view.findViewById(R.id.tv_price);
			countView = (TextView) view.findViewById(R.id.tv_count);
			exchangeButton = (TextView) view.findViewById(R.id.btn_exchange);
			// Keeping the label unclickable and unfocusable leaves taps and focus to the row,
			// whose listener opens the detail screen.
			exchangeButton.setClickable(false);
			exchangeButton.setFocusable(false);
			bound = true;
		}
	}

	public void bind(Context context, ExchangeBean info) {
		if (bound) {
			titleView.setText(info.title);
			priceView.setText("￥" + info.price);
			// For allCount 35 this shows 累计兑换量：35个.
			countView.setText("累计兑换量：" + info.allCount + "个");
			// Concatenating with an empty string turns any value into text; a null value becomes
			// "null".
			exchangeButton.setText(info.canBuydes+"");
			// A canBuy of 1 gives the orange background; 0 or any other value gives gray.
			if (info.canBuy == 1) {
				exchangeButton.setBackgroundResource(R.drawable.round_shape_orange);
			} else {
				exchangeButton.setBackgroundResource(R.drawable.round_shape_gray);
			}
			ImageLoader.displayImage(context, ImageSource.NETWORK, info.imgUrl,
					R.drawable.icon_default_background_150x150,
					R.drawable.icon_default_background_150x150, logoView);
		}
	}
}
