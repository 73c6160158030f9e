/*
 * Holds the text view of one detail-content row and sets its text from a string. Binding is
 * skipped when the holder was built from a null view.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.yj.ecard.R;

public class DetailContentViewHolder {
	private TextView contentView;
	private boolean bound;

	public DetailContentViewHolder(View view) {
		if (view != null) {
			contentView = (TextView) view.findViewById(R.id.tv_content);
			bound = true;
		}
	}

	public void bind(Context context, String info) {
		if (bound) {
			contentView.setText(info);
		}
	}
}
