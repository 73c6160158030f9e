/*
 * List adapter that shows FriendsBean items in listview_friends rows, reusing each row's
 * FriendsViewHolder through the view tag.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yj.ecard.R;
import com.yj.ecard.publics.model.FriendsBean;
import com.yj.ecard.ui.adapter.base.BaseListAdapter;

public class FriendsAdapter extends BaseListAdapter<FriendsBean> {

	public FriendsAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FriendsViewHolder holder = null;
		// A new row is inflated and its holder stored as the tag; a recycled row hands its holder
		// back, so view lookups happen once per row.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_friends,
					null);
			holder = new FriendsViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (FriendsViewHolder) convertView.getTag();
		}
		FriendsBean bean = items.get(position);
		holder.bind(context, bean);
		return convertView;
	}

}
