/*
 * Parses the city list reply and drives CityListActivity's views. Codes 0 and 2 reveal the empty
 * view. Code 1 hides the loading view, stores the list in the activity's dataList, sorts it with
 * the activity's comparator and hands it to the adapter.
 */
package com.yj.ecard.ui.activity.main;

import android.view.View;

import com.yj.ecard.publics.http.model.response.CityListResponse;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.util.JsonUtils;

import java.util.Collections;

import org.json.JSONObject;

class CityListResponseListener implements Response.Listener<JSONObject> {
    
    final CityListActivity activity;
    
    CityListResponseListener(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }

    public void handleResponse(JSONObject json) {
        CityListResponse response = JsonUtils.fromJsonObject(json, CityListResponse.class);
        // Any status code other than 0, 1 and 2 changes no view.
        switch (response.status.code) {
            case 0:
            case 2:
                this.activity.emptyView.setVisibility(View.VISIBLE);
                break;
            case 1:
                this.activity.loadingView.setVisibility(View.GONE);
                this.activity.dataList = response.dataList;
                // A success reply that carries no list falls back to the empty view.
                if (null != this.activity.dataList) {
                    // The sort runs in place on the list the activity now holds, so dataList is
                    // itself left sorted before it reaches the adapter.
                    Collections.sort(this.activity.dataList, this.activity.comparator);
                    this.activity.adapter.setItems(this.activity.dataList);
                } else
                    this.activity.emptyView.setVisibility(View.VISIBLE);
                break;
        }
    }
}
