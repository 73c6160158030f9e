/*
 * Network error handler for the apply screen. It closes the shared loading dialog through
 * DialogUtil, then shows a short toast with the generic error text, using the activity's context.
 */
package com.yj.ecard.ui.activity.home;

import android.widget.Toast;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.http.volley.VolleyError;
import com.yj.ecard.publics.util.DialogUtil;
import com.yj.ecard.publics.util.ToastUtils;

class ApplyErrorToastListener implements Response.ErrorListener {

    final ApplyActivity activity;

    ApplyErrorToastListener(ApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        DialogUtil.dismissLoading();
        ToastUtils.showToast(activity.context, R.string.error_tips,
                Toast.LENGTH_SHORT);
    }
}
