/*
 * Writes a logistics entry's note and time into a row's two text views.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.LogisticsResponse;

public class LogisticsViewHolder {

	public TextView titleView;
	public TextView timeView;
	
	/**
	 * False for a null view, leaving bind a no-op.
	 */
	private boolean initialized;

	public LogisticsViewHolder(View view) {
		if (view != null) {
			// titleView is found under R.id.tv_note and shows the entry's note.
			titleView = (TextView) view.findViewById(R.id.tv_note);
			timeView = (TextView) view.findViewById(R.id.tv_time);
			initialized = true;
		}
	}

	public void bind(Context context, LogisticsResponse.LogisticsInfo bean) {
		if (initialized) {
			titleView.setText(bean.note);
			timeView.setText(bean.addTime);
		}
	}
}
