/*
 * Holds the single image of a grid cell and loads picUrl from the network into it. The transparent
 * system color is passed for both fallback drawables, so no placeholder picture is drawn.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.DiscountListResponse;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;

public class DiscountPicViewHolder {
	private ImageView imageView;
	/**
	 * False for a holder built from a null view, which makes bind a no-op.
	 */
	private boolean bound;

	public DiscountPicViewHolder(View view) {
		if (view != null) {
			imageView = (ImageView) view.findViewById(R.id.image);
			bound = true;
		}
	}

	public void bind(Context context, DiscountListResponse.DiscountPic info) {
		if (bound) {
			ImageLoader.displayImage(context, ImageSource.NETWORK, info.picUrl,
					android.R.color.transparent, android.R.color.transparent,
					imageView);
		}
	}
}
