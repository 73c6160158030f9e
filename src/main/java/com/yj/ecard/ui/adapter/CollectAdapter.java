/*
 * Builds the rows of a collect list for one listType. The listType is given at construction and
 * passed to each CollectViewHolder bind, where it chooses between product fields and address
 * fields. Recycled rows reuse the holder stored in the view tag, and each bind attaches new delete
 * and item-click listeners for that row's bean.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yj.ecard.R;
import com.yj.ecard.publics.model.CollectBean;
import com.yj.ecard.publics.util.CallbackHandler;
import com.yj.ecard.ui.adapter.base.BaseListAdapter;

public class CollectAdapter extends BaseListAdapter<CollectBean> {
	
	/**
	 * Package-private so that CollectDeleteListener can pass it on to
	 * CollectManager.deleteCollect.
	 */
	CallbackHandler callback;
	private int listType;

	public CollectAdapter(Context context, int listType, CallbackHandler callback) {
		super(context);
		this.listType = listType;
		this.callback = callback;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CollectViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_collect_item, null);
			holder = new CollectViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (CollectViewHolder) convertView.getTag();
		}
		CollectBean bean = items.get(position);
		holder.bind(context, listType, bean);
		
		holder.deleteButton.setOnClickListener(new CollectDeleteListener(this, bean));
		convertView.setOnClickListener(new CollectItemClickListener(this, bean));
		
		return convertView;
	}
}
