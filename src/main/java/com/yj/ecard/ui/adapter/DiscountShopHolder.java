/*
 * Finds the name and image views of a discount shop row once, then fills them in bind from each
 * ShopBean, loading the image from the network.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.DiscountResponse;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;

/**
 * 特惠商家列表适配器的控件持有者
 */
public class DiscountShopHolder {
	/**
	 * Set only when the constructor got a view; while false, bind does nothing, so a holder built
	 * from null leaves everything untouched.
	 */
	private boolean bound;
	private ImageView shopImage;
	public TextView shopName;
	
	public DiscountShopHolder(View view){
		if(view != null){
			shopName = (TextView) view.findViewById(R.id.tv_shop_name);
			shopImage = (ImageView) view.findViewById(R.id.iv_shop_image);
			bound = true;
		}
	}
	
	public void bind(Context context, DiscountResponse.ShopBean bean){
		if(bound){
			shopName.setText(bean.title);
			// The same 200x200 default drawable is passed in both resource slots of the loader.
			ImageLoader.displayImage(context, ImageSource.NETWORK, bean.imageUrl, R.drawable.icon_default_background_200x200, R.drawable.icon_default_background_200x200, shopImage);
		}
	}
}
