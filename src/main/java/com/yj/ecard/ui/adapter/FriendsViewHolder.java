/*
 * Holds a friend row's name, amount and level views and fills them from a FriendsBean.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.publics.model.FriendsBean;
import com.yj.ecard.publics.util.DialogUtil;

public class FriendsViewHolder {

	private TextView nameView;
	private TextView amountView;
	
	private ImageView logoImage;
	private ImageView levelImage;
	/**
	 * False when the constructor got a null view; bind is then a no-op.
	 */
	private boolean initialized;

	public FriendsViewHolder(View view) {
		if (view != null) {
			nameView = (TextView) view.findViewById(R.id.tv_userName);
			amountView = (TextView) view.findViewById(R.id.tv_amount);
			logoImage = (ImageView) view.findViewById(R.id.iv_logo);
			levelImage = (ImageView) view.findViewById(R.id.iv_level);
			initialized = true;
		}
	}

	public void bind(Context context,FriendsBean bean) {
		if (initialized) {
			// The level icon's background is the resource id DialogUtil.getLevelImage returns for
			// bean.level.
			levelImage.setBackgroundResource(DialogUtil.getLevelImage(bean.level));
			nameView.setText(bean.userName);
			// The amount is shown after a ￥ sign, so an amount of 12.5 becomes "￥12.5".
			amountView.setText("￥" + bean.amount);
		}
	}
}
