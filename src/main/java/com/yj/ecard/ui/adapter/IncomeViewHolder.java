/*
 * Fills an income row with the entry's note, time and amount.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.publics.model.IncomeBean;

public class IncomeViewHolder {

	private TextView titleView;
	private TextView timeView;
	private TextView amountView;
	
	/**
	 * Set only when the constructor got a view; otherwise bind leaves everything untouched.
	 */
	private boolean initialized;

	public IncomeViewHolder(View view) {
		if (view != null) {
			titleView = (TextView) view.findViewById(R.id.tv_title);
			timeView = (TextView) view.findViewById(R.id.tv_time);
			amountView = (TextView) view.findViewById(R.id.tv_amount);
			
			initialized = true;
		}
	}

	public void bind(Context context, IncomeBean bean) {
		if (initialized) {
			titleView.setText(bean.note);
			timeView.setText(bean.addTime);
			// The amont field is shown behind a ￥ sign.
			amountView.setText("￥" + bean.amont);
		}
	}
}
