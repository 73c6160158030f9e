/*
 * Applies a preferential-list page result to MyPreferentialActivity. The spinner ends first, and a
 * successful page is appended with the pull mode set from isLast. A failure rolls back the page
 * counter and then shows the empty view, just as an empty result does.
 */
package com.yj.ecard.ui.activity.main.me;

import android.os.Handler;
import android.os.Message;

import com.yj.ecard.business.main.MeTabManager;
import com.yj.ecard.publics.http.model.response.MyPreferentialListResponse;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase.Mode;

class MyPreferentialHandler implements Handler.Callback {

	final MyPreferentialActivity activity;

	MyPreferentialHandler(MyPreferentialActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		activity.listView.onRefreshComplete();
		switch (msg.what) {
		case MeTabManager.onSuccess:
			MyPreferentialListResponse response = (MyPreferentialListResponse) msg.obj;
			activity.preferentialList.addAll(response.data);
			activity.adapter.setItems(activity.preferentialList);
			if (response.isLast)
				activity.listView.setMode(Mode.PULL_FROM_START);
			else
				activity.listView.setMode(Mode.BOTH);
			break;
		// There is no break, so after the rollback this case falls through to onEmpty and also
		// shows the empty view.
		case MeTabManager.onFailure:
			// A failed next page is asked for again on the next pull-up; then as 300.
			if (activity.pageIndex > 1)
				activity.pageIndex--;
		case MeTabManager.onEmpty:
			activity.listView.setEmptyView(activity.emptyView);
			break;
		default:
			break;
		}
		return true;
	}

}
