/*
 * Handles a failed load of the user's profile. It shows a short generic error toast, then puts
 * CompleteDataActivity into its error state through showError.
 */
package com.yj.ecard.ui.activity.main.me;

import android.widget.Toast;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.http.volley.VolleyError;
import com.yj.ecard.publics.util.ToastUtils;

class UserDataErrorListener implements Response.ErrorListener{

    final CompleteDataActivity activity;

    UserDataErrorListener(CompleteDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(activity.context, R.string.error_tips, Toast.LENGTH_SHORT);
        activity.showError();
    }
}
