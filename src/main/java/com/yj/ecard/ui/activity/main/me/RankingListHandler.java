package com.yj.ecard.ui.activity.main.me;

import android.os.Handler;
import android.os.Message;

import com.yj.ecard.publics.http.model.response.RankingListResponse;

/**
 * Ranking list is a single page: items are replaced, not appended, and no refresh mode is set.
 */
class RankingListHandler implements Handler.Callback {

	final RankingListActivity activity;

	RankingListHandler(RankingListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 200:
			RankingListResponse response = (RankingListResponse) msg.obj;
			activity.adapter.setItems(response.dataList);
			break;
		case 500:
		case 300:
			activity.listView.setEmptyView(activity.emptyView);
			break;
		default:
			break;
		}
		return true;
	}

}
