/*
 * Holds the title text of a category row and sets it to the category's sortName; bind does nothing
 * if the holder was built from a null view.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.PublishSortResponse;

public class SortViewHolder {

	public TextView titleText;
	
	private boolean bound; // 是否绑定

	/**
	 * 构造函数
	 */
	public SortViewHolder(View convertView) {
		if (convertView == null) {
			return;
		}

		titleText = (TextView) convertView.findViewById(R.id.tv_title);

		bound = true;
	}

	/**
	 * 绑定数据
	 * 
	 * @param context
	 * @param publishSortInfo
	 */
	public void bind(Context context, PublishSortResponse.PublishSortInfo publishSortInfo) {

		if (!bound) {
			return;
		}

		titleText.setText(publishSortInfo.sortName);
	}
}
