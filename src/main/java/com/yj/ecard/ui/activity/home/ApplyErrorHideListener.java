/*
 * Network error handler for the apply screen. It only hides the activity's loading layout, without
 * showing a message or resetting any field.
 */
package com.yj.ecard.ui.activity.home;

import android.view.View;

import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.http.volley.VolleyError;

class ApplyErrorHideListener implements Response.ErrorListener {
    final ApplyActivity activity;

    ApplyErrorHideListener(ApplyActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingLayout.setVisibility(View.GONE);
    }
}
