/*
 * View holder for one published entry. The constructor looks up the widgets once, and bind copies
 * the sort name, content, status text, publish time and image into them.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.MyPublishResponse;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;

public class PublishItemHolder {

	public TextView sortView;
	public TextView contentView;
	public TextView stateView;
	public TextView dateView;
	public ImageView logoView;
	public ImageView deleteView;

	private boolean bound;

	/**
	 * A null view leaves every field null and bound false, so bind then does nothing.
	 */
	public PublishItemHolder(View view) {
		if (view != null) {
			sortView = (TextView) view.findViewById(R.id.tv_sort);
			contentView = (TextView) view.findViewById(R.id.tv_content);
			stateView = (TextView) view.findViewById(R.id.tv_state);
			dateView = (TextView) view.findViewById(R.id.tv_date);
			logoView = (ImageView) view.findViewById(R.id.iv_logo);
			deleteView = (ImageView) view.findViewById(R.id.btn_delete);
			bound = true;
		}
	}

	public void bind(Context context, MyPublishResponse.MyPublishInfo info) {
		if (bound) {
			sortView.setText(info.sortName);
			contentView.setText(info.content);
			stateView.setText(info.statusDis);
			dateView.setText(info.pubTime);
			// The image address is read from the nested picUrl object's own picUrl field.
			ImageLoader.displayImage(context, ImageSource.NETWORK,
					info.picUrl.picUrl,
					R.drawable.icon_default_background_150x150,
					R.drawable.icon_default_background_150x150, logoView);
		}
	}
}
