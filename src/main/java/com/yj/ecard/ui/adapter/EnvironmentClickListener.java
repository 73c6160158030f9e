/*
 * Row click listener created by EnvironmentAdapter, holding that adapter in a package-visible
 * field.
 */
package com.yj.ecard.ui.adapter;

import android.view.View;

class EnvironmentClickListener implements View.OnClickListener {

	final EnvironmentAdapter adapter;

	EnvironmentClickListener(EnvironmentAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {

	}
}
