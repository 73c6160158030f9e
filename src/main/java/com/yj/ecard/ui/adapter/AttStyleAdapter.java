/*
 * Feeds product style options into a grid. Each cell reuses the AttStyleViewHolder tagged on a
 * recycled view, or creates and tags one for a new view. It then binds the style's name and
 * outlines the cell in red when its attId equals the style id that CommonManager holds as checked.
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
 * 商品款式适配器
 */
public class AttStyleAdapter extends BaseListAdapter<ProductDetailResponse.AttStyleBean> {

	public AttStyleAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		AttStyleViewHolder viewHolder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gridview_product_style_item, null);
			viewHolder = new AttStyleViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AttStyleViewHolder) convertView.getTag();
		}

		final ProductDetailResponse.AttStyleBean attStyleBean = items.get(position);
		viewHolder.bind(context, attStyleBean);

		// Set on every call, not only when the view is inflated, so a recycled cell never keeps
		// the frame of the style it showed before.
		if (CommonManager.getInstance().getCheckedStyleId(context) == attStyleBean.attId) {
			convertView.setBackgroundResource(R.drawable.round_shape_red_frame_3);
		} else {
			convertView.setBackgroundResource(R.drawable.round_shape_white_frame_3);
		}

		return convertView;
	}
}
