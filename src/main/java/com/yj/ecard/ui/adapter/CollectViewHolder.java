/*
 * Caches the views of one collect row and fills them from a CollectBean. The constructor looks up
 * every child view and sets bound, and bind does nothing if the holder was built from a null view.
 * The title and picture are always set, then listType picks between the product fields (tag and
 * prices) and the address, and the other group is hidden.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.CollectRequest;
import com.yj.ecard.publics.model.CollectBean;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;

public class CollectViewHolder {

	public ImageView deleteButton;
	public TextView tagView;
	public TextView titleView;
	public TextView addressView;
	public TextView priceView;
	public TextView originalPriceView;
	public ImageView logoView;//product logo
	
	/**
	 * False only when the constructor got a null view, in which case every field stays null and
	 * bind skips all work.
	 */
	private boolean bound;
	public CollectViewHolder(View view) {
		if (view != null) {
			tagView = (TextView)view.findViewById(R.id.tv_tag);
			titleView = (TextView)view.findViewById(R.id.tv_product_title);
			addressView = (TextView)view.findViewById(R.id.tv_address);
			priceView = (TextView)view.findViewById(R.id.tv_product_price);
			originalPriceView = (TextView)view.findViewById(R.id.tv_original_price);
			logoView = (ImageView)view.findViewById(R.id.iv_product_logo);
			deleteButton = (ImageView)view.findViewById(R.id.btn_delete);
			bound = true;
		}
	}

	public void bind(Context context, int listType, CollectBean bean) {
		if (bound) {
			// Appending "" turns a null title into the text "null" rather than passing null to
			// setText.
			titleView.setText(bean.title + "");
			ImageLoader.displayImage(context, ImageSource.NETWORK, bean.picUrl,
					R.drawable.icon_default_background_150x150, R.drawable.icon_default_background_150x150, logoView);
			//listType 1 shows the product fields, other types show the address
			if (listType == CollectRequest.PRODUCT_TYPE) {
				tagView.setText(bean.tag + "");
				priceView.setText("￥" + bean.price);
				originalPriceView.setText("￥" + bean.marketPrice);
				// setFlags replaces all paint flags with strike-through plus anti-aliasing, so the
				// market price appears crossed out.
				originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
				// Each branch sets the visibility of all four views, because a recycled row may
				// last have been shown in the other mode.
				tagView.setVisibility(View.VISIBLE);
				priceView.setVisibility(View.VISIBLE);
				originalPriceView.setVisibility(View.VISIBLE);
				addressView.setVisibility(View.GONE);
			} else {
				addressView.setText("地址：" + bean.address);
				tagView.setVisibility(View.GONE);
				priceView.setVisibility(View.GONE);
				originalPriceView.setVisibility(View.GONE);
				addressView.setVisibility(View.VISIBLE);
			}
		}
	}
}
