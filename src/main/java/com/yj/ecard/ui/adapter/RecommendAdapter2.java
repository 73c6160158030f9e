/*
 * Lists recommended goods under a header row. Position 0 always shows a line with the current
 * time, and each later position shows the RecommendBean at that same index, with a click listener
 * that opens its product detail. Every call inflates a new row and never reuses convertView, so
 * the header layout and the item layout cannot be handed to the wrong position.
 */
package com.yj.ecard.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.RecommendResponse;
import com.yj.ecard.ui.adapter.base.BaseListAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 商品适配器
 */
public class RecommendAdapter2 extends BaseListAdapter<RecommendResponse.RecommendBean> {

	public RecommendAdapter2(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		RecommendViewHolder2 recommendViewHolder;

		if (position == 0) {
			convertView = createFirstItemView();
		} else {
			convertView = inflater.inflate(R.layout.listview_recommend_goods_item, null);
			recommendViewHolder = new RecommendViewHolder2(convertView);

			// Index 0 of items is never bound, because that position is taken by the header.
			final RecommendResponse.RecommendBean recommendBean = items.get(position);
			recommendViewHolder.bind(context, recommendBean);

			convertView.setOnClickListener(new RecommendClickListener2(this, recommendBean));
		}

		return convertView;
	}

	@SuppressLint("SimpleDateFormat")
	private View createFirstItemView() {

		// HH:mm gives the 24-hour time, so at 14:05 the header reads 14:05 为你推荐; it is rebuilt
		// whenever position 0 is drawn.
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
		System.out.println(formatter.format(new Date()));

		View convertView = inflater.inflate(R.layout.listview_recommend_goods_first_item, null);

		TextView textView = (TextView) convertView.findViewById(R.id.tv_recommend_desc);
		textView.setText(formatter.format(new Date()) + " 为你推荐");

		return convertView;
	}
}
