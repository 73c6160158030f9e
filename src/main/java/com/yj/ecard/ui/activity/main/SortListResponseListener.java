package com.yj.ecard.ui.activity.main;

import com.yj.ecard.publics.http.model.response.SortListResponse;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.util.JsonUtils;

import org.json.JSONObject;

/**
 * Stores a successful category list into MainActivity's area list or business sort list,
 * chosen by listType.
 */
class SortListResponseListener implements Response.Listener<JSONObject> {

    final MainActivity activity;
    private final int listType;
    
    SortListResponseListener(MainActivity activity, int listType) {
        this.activity = activity;
        this.listType = listType;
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
                // Only list types 1 and 2 are stored; any other value drops the response.
                switch (this.listType) {
                    case 1:
                        this.activity.areaList = response.sortList;
                        break;
                    case 2:
                        this.activity.businessSortList = response.sortList;
                        break;
                }
                break;
        }
    }
}
