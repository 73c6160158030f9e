/*
 * Turns pull gestures into requests for the JobFragment. Pull-down swaps in a new empty dataList
 * and restarts at page 1, so the next response replaces the shown items; pull-up moves to the next
 * page, whose response is appended.
 */
package com.yj.ecard.ui.activity.mine.publish.fm;

import android.widget.ListView;

import com.yj.ecard.publics.http.model.DiscountListResponse;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase.OnRefreshListener2;

import java.util.ArrayList;

class JobFragmentRefreshListener implements OnRefreshListener2<ListView>{

	final JobFragment fragment;
	
	JobFragmentRefreshListener(JobFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.dataList = new ArrayList<DiscountListResponse.DiscountInfo>();
		fragment.pageIndex = 1;
		fragment.loadData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.pageIndex ++;
		fragment.loadData();
	}

}
