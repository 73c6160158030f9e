/*
 * Delete-button handler for one of the user's published entries in MyPublishAdapter; a click only
 * hands that entry to the adapter's submitMyPublish.
 */
package com.yj.ecard.ui.adapter;

import android.view.View;

import com.yj.ecard.publics.http.model.MyPublishResponse;

class PublishDeleteClickListener implements View.OnClickListener {

	final MyPublishAdapter adapter;
	private final MyPublishResponse.MyPublishInfo info;

	PublishDeleteClickListener(MyPublishAdapter adapter, MyPublishResponse.MyPublishInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		adapter.submitMyPublish(info);
	}
}
