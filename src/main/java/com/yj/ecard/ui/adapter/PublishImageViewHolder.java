/*
 * Holds the single resizable image of a publish detail row and loads the picture's URL into it
 * from the network.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.PublishDetailResponse;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;
import com.yj.ecard.ui.views.custom.ResizableImageView;

public class PublishImageViewHolder {

	private ResizableImageView bannerImage;

	private boolean bound; // 是否绑定

	/**
	 * 构造函数
	 */
	public PublishImageViewHolder(View convertView) {
		if (convertView == null) {
			return;
		}

		bannerImage = (ResizableImageView) convertView.findViewById(R.id.iv_banner);

		bound = true;
	}

	/**
	 * 绑定数据
	 * 
	 * @param context
	 * @param publishDetailPic
	 */
	public void bind(Context context, PublishDetailResponse.PublishDetailPic publishDetailPic) {

		if (!bound) {
			return;
		}

		// Transparent colors fill both drawable slots in place of a default picture, unlike the
		// other rows' holders.
		ImageLoader.displayImage(context, ImageSource.NETWORK, publishDetailPic.picUrl, android.R.color.transparent,
				android.R.color.transparent, bannerImage);
	}
}
