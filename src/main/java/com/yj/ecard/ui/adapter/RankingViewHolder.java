/*
 * Shows one ranking row: the user name, the amont value as a yuan amount and an avatar loaded from
 * the network. Fields are looked up once in the constructor, and bind is skipped when that lookup
 * did not happen.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.publics.model.RankingBean;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;

public class RankingViewHolder {

	private ImageView avatarImage;
	private TextView userNameText;
	private TextView amountText;

	private boolean bound; // 是否绑定

	/**
	 * 构造函数
	 */
	public RankingViewHolder(View convertView) {
		if (convertView == null) {
			return;
		}

		avatarImage = (ImageView) convertView.findViewById(R.id.iv_avatar);
		userNameText = (TextView) convertView.findViewById(R.id.tv_userName);
		amountText = (TextView) convertView.findViewById(R.id.tv_amount);

		bound = true;
	}

	/**
	 * 绑定数据
	 * 
	 * @param context
	 * @param rankingBean
	 */
	public void bind(Context context, RankingBean rankingBean) {

		if (!bound) {
			return;
		}

		userNameText.setText(rankingBean.userName);

		// The amount is printed as ￥ followed by the value's plain string form, with no number
		// formatting.
		amountText.setText("￥" + rankingBean.amont);

		// The avatar goes through displayImage, with the same drawable as placeholder and failure
		// image.
		ImageLoader.displayImage(context, ImageSource.NETWORK, rankingBean.picUrl, R.drawable.bgd, R.drawable.bgd, avatarImage);
	}
}
