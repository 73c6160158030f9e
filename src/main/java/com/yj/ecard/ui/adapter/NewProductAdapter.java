package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.RecommendResponse;

import java.util.List;

/**
 * Grid of recommended products (HomeFragment2's footer): RecommendAdapter2's rows without its
 * header at position 0, since the list above the grid carries its own header.
 */
public class NewProductAdapter extends RecommendAdapter2 {

	public NewProductAdapter(Context context) {
		super(context);
	}

	public void setData(List<RecommendResponse.RecommendBean> list) {
		setItems(list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call, and convertView is never reused.
		convertView = inflater.inflate(R.layout.listview_recommend_goods_item, null);
		// The position indexes items directly, with no header row to skip.
		RecommendResponse.RecommendBean recommendBean = items.get(position);
		new RecommendViewHolder2(convertView).bind(context, recommendBean);
		// The listener is rebuilt for each row and holds that row's own bean.
		convertView.setOnClickListener(new RecommendClickListener2(this, recommendBean));
		return convertView;
	}
}
