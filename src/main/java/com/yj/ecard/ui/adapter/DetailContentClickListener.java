/*
 * Row click listener for DetailContentAdapter; it keeps the adapter that created it in a field.
 */
package com.yj.ecard.ui.adapter;

import android.view.View;

class DetailContentClickListener implements View.OnClickListener {

	final DetailContentAdapter adapter;

	DetailContentClickListener(DetailContentAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {

	}
}
