/*
 * Holds the title view of an option row and sets it from an OptionBean's title, doing nothing if
 * the holder was built from a null view.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.publics.model.OptionBean;

public class OptionViewHolder {
	private TextView titleView;
	private boolean bound;

	public OptionViewHolder(View view) {
		if (view != null) {
			titleView = (TextView) view.findViewById(R.id.tv_title);
			bound = true;
		}
	}

	public void bind(Context context, OptionBean info) {
		if (bound) {
			titleView.setText(info.title);
		}
	}
}
