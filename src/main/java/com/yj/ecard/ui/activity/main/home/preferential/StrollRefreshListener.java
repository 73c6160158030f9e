/*
 * Pull-to-refresh handler for the stroll list: pulling down replaces the item list and reloads
 * page 1, and pulling up requests the next page, whose items StrollMessageCallback appends.
 */
package com.yj.ecard.ui.activity.main.home.preferential;

import android.widget.ListView;

import com.yj.ecard.publics.model.PreferentialBean;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase.OnRefreshListener2;

import java.util.ArrayList;

final class StrollRefreshListener implements
		OnRefreshListener2<ListView> {
	final StrollPreferentialActivity activity;

	StrollRefreshListener(StrollPreferentialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The callback appends page 1 to this new list and then hands it to the adapter.
		activity.items = new ArrayList<PreferentialBean>();
		activity.page = 1;
		activity.loadData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.page++;
		activity.loadData();
	}
}
