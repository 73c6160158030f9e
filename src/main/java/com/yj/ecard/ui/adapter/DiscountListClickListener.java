/*
 * Opens the target of a tapped discount-list row. Type 0 items open PublishDetailActivity with the
 * item id as the "id" extra; other types hand linkUrl to DialogUtil.openLink.
 */
package com.yj.ecard.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.yj.ecard.publics.http.model.DiscountListResponse;
import com.yj.ecard.publics.util.DialogUtil;
import com.yj.ecard.ui.activity.mine.publish.PublishDetailActivity;

class DiscountListClickListener implements View.OnClickListener {

	private final DiscountListResponse.DiscountInfo info;
	final DiscountListAdapter adapter;

	DiscountListClickListener(DiscountListAdapter adapter, DiscountListResponse.DiscountInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		if (info.type == 0) {
			Intent intent = new Intent(adapter.context, PublishDetailActivity.class);
			// Android requires this flag when adapter.context is not an Activity; without it, that
			// start would be refused.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("id", info.id);
			adapter.context.startActivity(intent);
		} else {
			DialogUtil.openLink(adapter.context, info.linkUrl);
		}
	}
}
