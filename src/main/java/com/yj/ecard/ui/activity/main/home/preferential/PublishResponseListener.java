/*
 * Handles the publish reply: it closes the loading dialog first, whatever the outcome, then maps
 * the JSON onto PublishPreferentialResponse and branches on the status code.
 */
package com.yj.ecard.ui.activity.main.home.preferential;

import android.content.Intent;
import android.widget.Toast;

import com.yj.ecard.R;
import com.yj.ecard.publics.util.DialogUtil;
import com.yj.ecard.publics.util.JsonUtils;
import com.yj.ecard.publics.util.ToastUtils;
import com.yj.ecard.publics.http.model.response.PublishPreferentialResponse;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.ui.activity.main.me.MyPreferentialActivity;

import org.json.JSONObject;

final class PublishResponseListener implements Response.Listener<JSONObject> {
    final PublishPreferentialActivity activity;

    PublishResponseListener(PublishPreferentialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }

    public void handleResponse(JSONObject json) {
        DialogUtil.dismissLoading();
        PublishPreferentialResponse response = JsonUtils.fromJsonObject(json,
                PublishPreferentialResponse.class);

        switch (response.status.code) {
        // Code 0 shows the generic error tip, and the form stays open.
        case 0:
            ToastUtils.showToast(activity.context, R.string.error_tips,
                    Toast.LENGTH_LONG);
            break;

        // Code 1 shows the server's message, opens MyPreferentialActivity and finishes the form so
        // that Back does not return to it.
        case 1:
            ToastUtils.showToast(activity.context, response.status.msg,
                    Toast.LENGTH_LONG);
            activity.startActivity(new Intent(activity.context, MyPreferentialActivity.class));
            activity.finish();
            break;

        // Code 2 shows the server's message but keeps the form open for editing.
        case 2:
            ToastUtils.showToast(activity.context, response.status.msg,
                    Toast.LENGTH_LONG);
            break;

        // Any other code shows nothing beyond closing the dialog.
        default:
            break;
        }
    }
}
