/*
 * Lists the pictures of a publish detail, one row per PublishDetailPic. A row reuses the
 * PublishImageViewHolder stored in a recycled view's tag, or creates and tags one for a new view,
 * and bind then loads that row's picture into it.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.PublishDetailResponse;
import com.yj.ecard.ui.adapter.base.BaseListAdapter;

/**
 * 发布详情图片列表
 */
public class PublishImageAdapter extends BaseListAdapter<PublishDetailResponse.PublishDetailPic> {

	public PublishImageAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		PublishImageViewHolder viewHolder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_publish_detail_image_item, null);
			viewHolder = new PublishImageViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (PublishImageViewHolder) convertView.getTag();
		}

		PublishDetailResponse.PublishDetailPic bean = items.get(position);
		viewHolder.bind(context, bean);

		return convertView;
	}
}
