/*
 * Shows a ranking result in RankingListActivity. A success hands the response's dataList to the
 * adapter directly, with no paging or accumulation. Failure and empty both fall back to the empty
 * view.
 */
package com.yj.ecard.ui.activity.main.me;

import android.os.Handler;
import android.os.Message;

import com.yj.ecard.business.main.MeTabManager;
import com.yj.ecard.publics.http.model.response.RankingListResponse;

class RankingListHandler implements Handler.Callback {

	final RankingListActivity activity;

	RankingListHandler(RankingListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MeTabManager.onSuccess:
			RankingListResponse response = (RankingListResponse) msg.obj;
			activity.adapter.setItems(response.dataList);
			break;
		// Shares the onEmpty branch, so a failed request looks the same as an empty ranking.
		case MeTabManager.onFailure:
		case MeTabManager.onEmpty:
			activity.listView.setEmptyView(activity.emptyView);
			break;
		default:
			break;
		}
		return true;
	}

}
