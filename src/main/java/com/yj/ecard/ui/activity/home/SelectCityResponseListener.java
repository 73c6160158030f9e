/*
 * Handles the server's answer to a city change made from Home1Fragment. The loading dialog is
 * dismissed first on every reply. Success reloads the tab controller's data, and anything else may
 * show a toast.
 */
package com.yj.ecard.ui.activity.home;

import android.widget.Toast;

import com.yj.ecard.publics.http.model.SelectCityResponse;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.util.DialogUtil;
import com.yj.ecard.publics.util.JsonUtils;
import com.yj.ecard.publics.util.ToastUtils;

import org.json.JSONObject;

/**
 * The server took the city picked in CityListActivity: the home page reloads for the new
 * location. A refusal shows the server's message.
 */
class SelectCityResponseListener implements Response.Listener<JSONObject> {
    final Home1Fragment fragment;

    SelectCityResponseListener(Home1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject json) {
        DialogUtil.dismissLoading();
        SelectCityResponse response = JsonUtils.fromJsonObject(json, SelectCityResponse.class);
        if (response.status != null && response.status.code == 1) {
            // With no tab controller there is nothing to reload.
            if (fragment.tabController != null) {
                fragment.tabController.loadData();
            }
        } else if (response.status != null && response.status.msg != null && fragment.getActivity() != null) {
            ToastUtils.showToast(fragment.getActivity(), response.status.msg, Toast.LENGTH_SHORT);
        }
    }
}
