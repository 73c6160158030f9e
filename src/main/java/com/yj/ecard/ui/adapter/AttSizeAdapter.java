/*
 * Feeds product size options into a grid. Each cell reuses the AttSizeViewHolder tagged on a
 * recycled view, or creates and tags one for a new view. It then binds the size's name and
 * outlines the cell in red when its attId equals the size id that CommonManager holds as checked.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yj.ecard.R;
import com.yj.ecard.business.common.CommonManager;
import com.yj.ecard.publics.http.model.ProductDetailResponse;
import com.yj.ecard.ui.adapter.base.BaseListAdapter;

/**
 * 商品尺寸适配器
 */
public class AttSizeAdapter extends BaseListAdapter<ProductDetailResponse.AttSizeBean> {

	public AttSizeAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		AttSizeViewHolder viewHolder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gridview_product_size_item, null);
			viewHolder = new AttSizeViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AttSizeViewHolder) convertView.getTag();
		}

		final ProductDetailResponse.AttSizeBean attSizeBean = items.get(position);
		viewHolder.bind(context, attSizeBean);

		// Set on every call, not only when the view is inflated, so a recycled cell never keeps
		// the frame of the size it showed before.
		if (CommonManager.getInstance().getCheckedSizeId(context) == attSizeBean.attId) {
			convertView.setBackgroundResource(R.drawable.round_shape_red_frame_3);
		} else {
			convertView.setBackgroundResource(R.drawable.round_shape_white_frame_3);
		}

		return convertView;
	}
}
