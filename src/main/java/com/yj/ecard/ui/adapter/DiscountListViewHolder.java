/*
 * Binds one DiscountInfo into either of two row layouts, chosen by type. Type 0 shows a
 * publisher's post with avatar, name, time, area, view count and a picture grid; any other type
 * shows a title, content and a banner image. The constructor looks up only the chosen layout's
 * views, so bind must get an item whose type matches the constructor's, or it reaches views that
 * were never looked up.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.DiscountListResponse;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;
import com.yj.ecard.ui.views.custom.ResizableImageView;

public class DiscountListViewHolder {
	private ImageView avatarView;
	private TextView nameView;
	private TextView timeView;
	private TextView sortView;
	private TextView countView;
	private TextView addressView;
	private TextView contentView;
	private GridView picGridView;
	private TextView titleView;
	private ResizableImageView bannerView;
	/**
	 * Set only when the constructor received a non-null view.
	 */
	private boolean bound;

	public DiscountListViewHolder(View view, int type) {
		if (view != null) {
			if (type == 0) {
				avatarView = (ImageView) view.findViewById(R.id.iv_avatar);
				nameView = (TextView) view.findViewById(R.id.tv_name);
				timeView = (TextView) view.findViewById(R.id.tv_time);
				sortView = (TextView) view.findViewById(R.id.tv_sort);
				contentView = (TextView) view.findViewById(R.id.tv_content);
				addressView = (TextView) view.findViewById(R.id.tv_address);
				countView = (TextView) view.findViewById(R.id.tv_count);
				picGridView = (GridView) view.findViewById(R.id.gridview);
			} else {
				titleView = (TextView) view.findViewById(R.id.tv_title);
				contentView = (TextView) view.findViewById(R.id.tv_content);
				bannerView = (ResizableImageView) view.findViewById(R.id.iv_banner);
			}
			bound = true;
		}
	}

	public void bind(Context context, DiscountListResponse.DiscountInfo info) {
		if (bound) {
			if (info.type == 0) {
				nameView.setText(info.userName);
				timeView.setText(info.pubTime);
				sortView.setText(info.sortName);
				sortView.setVisibility(View.GONE);
				contentView.setText(info.content);
				addressView.setText(info.area);
				// For a viewCount of 12 this reads 浏览数：12.
				countView.setText("浏览数：" + info.viewCount);
				ImageLoader.displayImage(context, ImageSource.NETWORK, info.userPic,
						R.drawable.bgd, R.drawable.bgd, avatarView);
				// A new picture adapter is attached on each bind, so the grid never keeps pictures
				// from an earlier item; with a null picList it stays empty.
				DiscountPicAdapter adapter = new DiscountPicAdapter(context);
				picGridView.setAdapter(adapter);
				if (info.picList != null) {
					adapter.setItems(info.picList);
				}
			} else {
				titleView.setText(info.title);
				contentView.setText(info.content);
				// the first picture serves as the banner
				if (info.picList != null && !info.picList.isEmpty()) {
					String url = info.picList.get(0).picUrl;
					ImageLoader.displayImage(context, ImageSource.NETWORK, url,
							R.drawable.bgd, R.drawable.bgd, bannerView);
				}
			}
		}
	}
}
