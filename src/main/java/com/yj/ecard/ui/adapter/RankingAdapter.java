/*
 * Lists ranking entries, one row per RankingBean. A new row inflates the layout and stores its
 * RankingViewHolder as the tag, a recycled row reads the holder back, and either way the holder is
 * bound to the entry at the current position.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yj.ecard.R;
import com.yj.ecard.publics.model.RankingBean;
import com.yj.ecard.ui.adapter.base.BaseListAdapter;

/**
 * 排名
 */
public class RankingAdapter extends BaseListAdapter<RankingBean> {

	public RankingAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		RankingViewHolder viewHolder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_ranking, null);
			viewHolder = new RankingViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (RankingViewHolder) convertView.getTag();
		}

		RankingBean bean = items.get(position);
		viewHolder.bind(context, bean);

		return convertView;
	}
}
