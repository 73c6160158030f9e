/*
 * Fills one offer row with its title, time, phone, justified body text and a banner picture loaded
 * from the network. The constructor looks each view up once, and bind does nothing if a null view
 * meant that lookup was skipped.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.publics.model.PreferentialBean;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;
import com.yj.ecard.ui.views.justify.TextViewEx;

public class PreferentialViewHolder {

	private TextView timeText;
	private TextView titleText;
	private TextView phoneText;
	private TextViewEx contentText;
	private ImageView logoImage;

	private boolean bound; // 是否绑定

	/**
	 * 构造函数
	 */
	public PreferentialViewHolder(View convertView) {
		if (convertView == null) {
			return;
		}

		timeText = (TextView) convertView.findViewById(R.id.tv_time);
		titleText = (TextView) convertView.findViewById(R.id.tv_title);
		phoneText = (TextView) convertView.findViewById(R.id.tv_phone);
		contentText = (TextViewEx) convertView.findViewById(R.id.tv_content);
		logoImage = (ImageView) convertView.findViewById(R.id.iv_logo);

		bound = true;
	}

	/**
	 * 绑定数据
	 * 
	 * @param context
	 * @param preferentialBean
	 */
	public void bind(Context context, PreferentialBean preferentialBean) {

		if (!bound) {
			return;
		}

		titleText.setText(preferentialBean.title);

		timeText.setText(preferentialBean.addTime);

		// The phone number is prefixed with the label 电话：.
		phoneText.setText("电话：" + preferentialBean.phone);

		// The body goes through TextViewEx's justified setter rather than setText.
		contentText.setJustifiedText(preferentialBean.content, true);

		// banner_detail_default is passed in both drawable slots of displayImage.
		ImageLoader.displayImage(context, ImageSource.NETWORK, preferentialBean.pic, R.drawable.banner_detail_default,
				R.drawable.banner_detail_default, logoImage);
	}
}
