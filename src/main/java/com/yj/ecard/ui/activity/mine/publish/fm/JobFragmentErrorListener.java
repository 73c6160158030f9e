package com.yj.ecard.ui.activity.mine.publish.fm;

import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.http.volley.VolleyError;

class JobFragmentErrorListener implements Response.ErrorListener{

	final JobFragment fragment;
	
	JobFragmentErrorListener(JobFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		fragment.listView.onRefreshComplete();
		// A failed next page is asked for again on the next pull-up.
		if (fragment.pageIndex > 1) {
			fragment.pageIndex--;
		}
		fragment.listView.setEmptyView(fragment.emptyView);
	}

	
}
