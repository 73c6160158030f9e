/*
 * Handles the server's reply to an application sent from ApplyActivity. It closes the loading
 * dialog, shows the reply's status message as a short toast and closes the activity, whatever the
 * status code.
 */
package com.yj.ecard.ui.activity.home;

import android.widget.Toast;

import com.yj.ecard.publics.http.model.ApplyResponse;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.util.DialogUtil;
import com.yj.ecard.publics.util.JsonUtils;
import com.yj.ecard.publics.util.ToastUtils;

import org.json.JSONObject;

// 申请结果响应
class ApplyResponseListener implements Response.Listener {
    final ApplyActivity activity;

    ApplyResponseListener(ApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The cast has no check, so the request must deliver a JSONObject, or a ClassCastException
        // is thrown.
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject json) {
        DialogUtil.dismissLoading();
        ApplyResponse response = JsonUtils.fromJsonObject(json, ApplyResponse.class);
        String msg = response.status.msg;
        ToastUtils.showToast(activity.context, msg, Toast.LENGTH_SHORT);

        activity.finish();
    }
}
