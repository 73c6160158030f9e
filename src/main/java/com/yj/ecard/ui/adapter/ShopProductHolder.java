/*
 * Finds the product image view of a grid cell once and, on each bind, loads the product's imgUrl
 * from the network into it with a 200x200 default drawable.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.ShopListResponse;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;

/**
 * 商品列表适配器的控件持有者
 */
public class ShopProductHolder {
	/**
	 * Stays false if the constructor got a null view, which turns bind into a no-op.
	 */
	private boolean bound;
	private ImageView productLogo;

	public ShopProductHolder(View view) {
		if (view != null) {
			productLogo = (ImageView) view.findViewById(R.id.iv_product_logo);
			bound = true;
		}
	}

	public void bind(Context context, ShopListResponse.ProductInfo info) {
		if (bound) {
			ImageLoader.displayImage(context, ImageSource.NETWORK, info.imgUrl, R.drawable.icon_default_background_200x200, R.drawable.icon_default_background_200x200, productLogo);
		}
	}
}
