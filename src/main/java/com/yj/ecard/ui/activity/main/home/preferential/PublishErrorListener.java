/*
 * Failure callback for the publish request: it closes the loading dialog that publish() opened and
 * shows the generic error tip as a long toast, leaving the form and its input in place for another
 * try.
 */
package com.yj.ecard.ui.activity.main.home.preferential;

import android.widget.Toast;

import com.yj.ecard.R;
import com.yj.ecard.publics.util.DialogUtil;
import com.yj.ecard.publics.util.ToastUtils;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.http.volley.VolleyError;

final class PublishErrorListener implements Response.ErrorListener {
    final PublishPreferentialActivity activity;

    PublishErrorListener(PublishPreferentialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        DialogUtil.dismissLoading();
        ToastUtils.showToast(activity.context, R.string.error_tips,
                Toast.LENGTH_LONG);
    }
}
