/*
 * Row click handler for a published entry. It opens PublishDetailActivity and passes only the
 * entry's id as an extra.
 */
package com.yj.ecard.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.yj.ecard.publics.http.model.MyPublishResponse;
import com.yj.ecard.ui.activity.mine.publish.PublishDetailActivity;

class PublishDetailClickListener implements View.OnClickListener {

	final MyPublishAdapter adapter;
	private final MyPublishResponse.MyPublishInfo info;

	PublishDetailClickListener(MyPublishAdapter adapter, MyPublishResponse.MyPublishInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, PublishDetailActivity.class);
		// NEW_TASK lets the adapter start the screen from a context that is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("id", info.id);
		adapter.context.startActivity(intent);
	}
}
