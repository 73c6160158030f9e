/*
 * Shows a home option's icon and title, both taken from resource ids in the HomeOptionBean.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.publics.model.HomeOptionBean;

public class HomeOptionViewHolder {

	private ImageView iconView;
	public TextView titleView;

	private boolean initialized;

	public HomeOptionViewHolder(View view) {
		if (view != null) {
			iconView = (ImageView) view.findViewById(R.id.iv_icon);
			titleView = (TextView) view.findViewById(R.id.tv_title);
			initialized = true;
		}
	}

	public void bind(Context context, HomeOptionBean bean) {
		if (initialized) {
			// The int overload of setText looks the id up as a string resource, so titleResId must
			// be a valid string id.
			titleView.setText(bean.titleResId);
			iconView.setBackgroundResource(bean.iconResId);
		}
	}
}
