/*
 * Opens CompanyDetailActivity for the collected entry captured when its row was bound, sending its
 * id as companyId and its companyName, and starts it through the adapter's context.
 */
package com.yj.ecard.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.yj.ecard.publics.model.CollectBean;
import com.yj.ecard.ui.activity.home.CompanyDetailActivity;

class CollectItemClickListener implements View.OnClickListener {
	
	final CollectAdapter adapter;
	private final CollectBean bean;
	
	CollectItemClickListener(CollectAdapter adapter, CollectBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		//Jump to company details
		Intent intent = new Intent(adapter.context, CompanyDetailActivity.class);
		// The bean was captured at bind time, so a tap opens the entry last bound to that row.
		intent.putExtra("companyId", bean.id);
		intent.putExtra("companyName", bean.companyName);
		adapter.context.startActivity(intent);
	}
}
