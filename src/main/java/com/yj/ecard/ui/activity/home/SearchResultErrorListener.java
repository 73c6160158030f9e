/*
 * Network error handler for search results. It stops the refresh indicator, attaches the empty
 * view and disables pulling in both directions, so no further pages can be pulled from the list.
 */
package com.yj.ecard.ui.activity.home;

import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.http.volley.VolleyError;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase;

class SearchResultErrorListener implements Response.ErrorListener {
    final SearchResultActivity activity;

    SearchResultErrorListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.resultList.onRefreshComplete();
        activity.resultList.setEmptyView(activity.emptyView);
        activity.resultList.setMode(PullToRefreshBase.Mode.DISABLED);
    }
}
