/*
 * Keeps the logo and title views of an environment row and fills them from an EnvironmentBean.
 * enviPic is loaded from the network, with the vertical default banner as fallback.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.publics.model.EnvironmentBean;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;

public class EnvironmentViewHolder {
	private ImageView logoView;
	private TextView titleView;
	/**
	 * False when the holder was made from a null view, which turns bind into a no-op.
	 */
	private boolean bound;

	public EnvironmentViewHolder(View view) {
		if (view != null) {
			logoView = (ImageView) view.findViewById(R.id.iv_logo);
			titleView = (TextView) view.findViewById(R.id.tv_title);
			bound = true;
		}
	}

	public void bind(Context context, EnvironmentBean info) {
		if (bound) {
			titleView.setText(info.title);
			ImageLoader.displayImage(context, ImageSource.NETWORK, info.enviPic,
					R.drawable.banner_default_vertical,
					R.drawable.banner_default_vertical, logoView);
		}
	}
}
