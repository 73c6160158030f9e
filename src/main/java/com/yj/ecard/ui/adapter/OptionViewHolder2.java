/*
 * Holds an option row's checkbox and title; bind sets only the title, while the checkbox state is
 * set by the adapter and the click listener.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.publics.model.OptionBean;

public class OptionViewHolder2 {

	public CheckBox checkBox;
	private TextView titleView; 

	/**
	 * False for a null view, making bind a no-op.
	 */
	private boolean initialized;

	public OptionViewHolder2(View view) {
		if (view != null) {
			checkBox = (CheckBox) view.findViewById(R.id.checkBox);
			titleView = (TextView) view.findViewById(R.id.tv_title);
			initialized = true;
		}
	}

	public void bind(Context context, OptionBean bean) {
		if (initialized) {
			titleView.setText(bean.title);
		}
	}
}
