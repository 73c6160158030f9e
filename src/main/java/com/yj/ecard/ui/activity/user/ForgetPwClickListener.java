/*
 * Click listener for the code button; it forwards every click to
 * ForgetPwActivity.requestValidateCode.
 */
package com.yj.ecard.ui.activity.user;

import android.view.View;

class ForgetPwClickListener implements View.OnClickListener {
    final ForgetPwActivity activity;

    ForgetPwClickListener(ForgetPwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestValidateCode();
    }
}
