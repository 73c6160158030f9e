/*
 * Handles the server's reply to saving CompleteDataActivity's profile data. It parses the JSON
 * into a UserDataResponse and acts on status.code.
 */
package com.yj.ecard.ui.activity.main.me;

import android.widget.Toast;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.response.UserDataResponse;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.util.DialogUtil;
import com.yj.ecard.publics.util.JsonUtils;
import com.yj.ecard.publics.util.ToastUtils;

import org.json.JSONObject;

class SaveDataSuccessListener implements Response.Listener<JSONObject> {

    final CompleteDataActivity activity;

    SaveDataSuccessListener(CompleteDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleSaveResponse(response);
    }

    public void handleSaveResponse(JSONObject data){
        // Runs before parsing, so the dialog closes for every status, including codes with no
        // case.
        DialogUtil.dismissLoading();

        UserDataResponse response = JsonUtils.fromJsonObject(data, UserDataResponse.class);
        // Code 0 gives a generic error toast. Code 1 shows the server's message and leaves the
        // form through onBackPressed. Code 2 shows the server's message but stays on the form. Any
        // other code only closes the dialog.
        switch (response.status.code){
            case 0:
                ToastUtils.showToast(activity.context, R.string.error_tips, Toast.LENGTH_SHORT);
                break;
            case 1:
                ToastUtils.showToast(activity.context, response.status.msg, Toast.LENGTH_LONG);
                activity.onBackPressed();
                break;
            case 2:
                ToastUtils.showToast(activity.context, response.status.msg, Toast.LENGTH_SHORT);
                break;
        }
    }
}
