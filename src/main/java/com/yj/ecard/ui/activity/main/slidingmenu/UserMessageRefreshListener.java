/*
 * Drives paging for UserMessageFragment. Pull-down starts again at page 1 with an empty messages
 * list, and pull-up advances page. Both then call loadMessages, whose reply UserMessageHandler
 * appends.
 */
package com.yj.ecard.ui.activity.main.slidingmenu;

import android.widget.ListView;

import com.yj.ecard.publics.model.MessageBean;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase.OnRefreshListener2;

import java.util.ArrayList;

class UserMessageRefreshListener implements OnRefreshListener2<ListView> {

	final UserMessageFragment fragment;

	UserMessageRefreshListener(UserMessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// A new list before reloading, so page 1 is not appended after rows from an earlier pass.
		fragment.messages = new ArrayList<MessageBean>();
		fragment.page = 1;
		fragment.loadMessages();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.page++;
		fragment.loadMessages();
	}

}
