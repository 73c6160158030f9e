/*
 * Opens CompanyDetailActivity for the DailyInfo captured when its row was bound, sending comId as
 * companyId and the item's title as companyName, and starts it through the adapter's context.
 */
package com.yj.ecard.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.yj.ecard.publics.http.model.DailyListResponse.DailyInfo;
import com.yj.ecard.ui.activity.home.CompanyDetailActivity;

class DailyClickListener implements View.OnClickListener {
	
	final DailyAdapter adapter;
	private final DailyInfo info;
	
	DailyClickListener(DailyAdapter adapter, DailyInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		//Jump to company details
		Intent intent = new Intent(adapter.context, CompanyDetailActivity.class);
		//Company Id
		intent.putExtra("companyId", info.comId);
		//Company Name
		intent.putExtra("companyName", info.title);
		adapter.context.startActivity(intent);
	}
}
