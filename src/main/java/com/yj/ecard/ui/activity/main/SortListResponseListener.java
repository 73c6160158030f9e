package com.yj.ecard.ui.activity.main;

import com.yj.ecard.publics.http.model.response.SortListResponse;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.util.JsonUtils;

import org.json.JSONObject;

/**
 * Stores a successful category list into the first or second list of MainActivity, chosen by
 * tabType.
 */
class SortListResponseListener implements Response.Listener<JSONObject> {

    final MainActivity activity;
    private final int tabType;
    
    SortListResponseListener(MainActivity activity, int tabType) {
        this.activity = activity;
        this.tabType = tabType;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }
    
    public void handleResponse(JSONObject json) {
        SortListResponse response = JsonUtils.fromJsonObject(json, SortListResponse.class);
        // Status 0 and any other code leave the stored lists unchanged.
        switch (response.status.code) {
            case 0:
                break;
            case 1:
                // Only tab types 1 and 2 are stored; any other value drops the response.
                switch (this.tabType) {
                    case 1:
                        this.activity.firstSortList = response.sortList;
                        break;
                    case 2:
                        this.activity.secondSortList = response.sortList;
                        break;
                }
                break;
        }
    }
}
