/*
 * Applies a message-list response to UserMessageFragment. The spinner always ends. A success
 * appends data to messages and sets the pull mode from isLast, while empty or failure replaces the
 * loading view with emptyView.
 */
package com.yj.ecard.ui.activity.main.slidingmenu;

import android.os.Handler;
import android.os.Message;

import com.yj.ecard.business.common.CommonManager;
import com.yj.ecard.publics.http.model.response.MessageListResponse;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase.Mode;

class UserMessageHandler implements Handler.Callback {

	final UserMessageFragment fragment;

	UserMessageHandler(UserMessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		fragment.listView.onRefreshComplete();
		switch (msg.what) {
		case CommonManager.onSuccess:

			MessageListResponse response = (MessageListResponse) msg.obj;
			fragment.messages.addAll(response.data);
			fragment.adapter.setItems(fragment.messages);
			// For example, on page 3 with isLast true only pull-down remains, so page 4 is never
			// requested.
			if (response.isLast)
				fragment.listView.setMode(Mode.PULL_FROM_START);
			else
				fragment.listView.setMode(Mode.BOTH);
			break;
		case CommonManager.onEmpty:
		case CommonManager.onFailure:
			fragment.listView.setEmptyView(fragment.emptyView);
			break;
		default:
			break;
		}
		return true;
	}

}
