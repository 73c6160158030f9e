/*
 * Handles a failed save request from CompleteDataActivity. It closes the loading dialog and shows
 * a short generic error toast, leaving the user on the form.
 */
package com.yj.ecard.ui.activity.main.me;

import android.widget.Toast;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.http.volley.VolleyError;
import com.yj.ecard.publics.util.DialogUtil;
import com.yj.ecard.publics.util.ToastUtils;

class SaveDataErrorListener implements Response.ErrorListener{

    final CompleteDataActivity activity;

    SaveDataErrorListener(CompleteDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        DialogUtil.dismissLoading();
        ToastUtils.showToast(activity.context, R.string.error_tips, Toast.LENGTH_SHORT);
    }
}
