/*
 * Shows a list of plain strings, one per row in the detail-content layout. Each text is set
 * through DetailContentViewHolder, and each row gets a DetailContentClickListener tied to this
 * adapter.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yj.ecard.R;
import com.yj.ecard.ui.adapter.base.BaseListAdapter;

public class DetailContentAdapter extends BaseListAdapter<String> {

	public DetailContentAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		DetailContentViewHolder viewHolder = null;
		if (convertView == null) {
			view = inflater.inflate(R.layout.listview_detail_content, null);
			viewHolder = new DetailContentViewHolder(view);
			view.setTag(viewHolder);
		} else {
			// A recycled row keeps the holder stored in its tag, so no second findViewById lookup
			// is needed.
			view = convertView;
			viewHolder = (DetailContentViewHolder) view.getTag();
		}
		String item = items.get(position);
		viewHolder.bind(context, item);
		view.setOnClickListener(new DetailContentClickListener(this));
		return view;
	}
}
