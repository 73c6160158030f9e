/*
 * Success handler for search requests. It stops the refresh indicator, parses the reply and
 * updates the result list according to the status code. On code 1, the page is appended to
 * searchResults, so results accumulate across pages. Codes other than 0, 1 and 2 change nothing
 * beyond stopping the indicator.
 */
package com.yj.ecard.ui.activity.home;

import com.yj.ecard.publics.http.model.SearchResponse;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.util.JsonUtils;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase;

import org.json.JSONObject;

class SearchResultResponseListener implements Response.Listener {
    final SearchResultActivity activity;

    SearchResultResponseListener(SearchResultActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(Object responses) {
        handleResponse((JSONObject)responses);
    }

    public void handleResponse(JSONObject response) {
        activity.resultList.onRefreshComplete();
        SearchResponse searchResponse = JsonUtils.fromJsonObject(
                response, SearchResponse.class);
        switch (searchResponse.status.code) {
            // Codes 0 and 2 both mean no results: hand the adapter the current list (a toggle's
            // reset one is empty), show the empty view and lock both pull directions.
            case 0:
            case 2:
                activity.resultAdapter.setItems(activity.searchResults);
                activity.resultList.setEmptyView(activity.emptyView);
                activity.resultList.setMode(PullToRefreshBase.Mode.DISABLED);
                break;
            case 1:
                // A code-1 reply without a data list is treated as no results, except that the
                // adapter is not handed the list again.
                if (searchResponse.dataList == null) {
                    activity.resultList.setEmptyView(activity.emptyView);
                    activity.resultList.setMode(PullToRefreshBase.Mode.DISABLED);
                    break;
                }
                activity.searchResults.addAll(searchResponse.dataList);
                activity.resultAdapter.setItems(activity.searchResults);
                // The last page keeps only pull-down refresh; otherwise, both refreshing and
                // pulling up to load more are allowed.
                if (searchResponse.isLast) {
                    activity.resultList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    activity.resultList.setMode(PullToRefreshBase.Mode.BOTH);
                }
                break;
        }
    }
}
