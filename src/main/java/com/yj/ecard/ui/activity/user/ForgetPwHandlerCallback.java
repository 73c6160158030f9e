/*
 * Receives the result of the validation-code request for ForgetPwActivity and reacts according to
 * the message's what code.
 */
package com.yj.ecard.ui.activity.user;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.yj.ecard.R;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.util.DialogUtil;
import com.yj.ecard.publics.util.ToastUtils;

class ForgetPwHandlerCallback implements Handler.Callback {
    final ForgetPwActivity activity;

    ForgetPwHandlerCallback(ForgetPwActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The loading dialog is closed first for every message, including unknown codes.
        DialogUtil.dismissLoading();
        switch (msg.what) {
        case UserManager.onSuccess:
            ToastUtils.showToast(activity.context, R.string.get_validate_code_success, Toast.LENGTH_SHORT);

            // Saved so that ResetPwActivity can show this number and request a new code for it
            // through getUserName.
            UserManager.getInstance().setUserName(activity.context, activity.phoneNumber);

            activity.startActivity(new Intent(activity.context, ResetPwActivity.class));
            break;
        case UserManager.onFailure:
            // On failure the message object carries the text to show, cast to String.
            ToastUtils.showToast(activity.context, (String) msg.obj, Toast.LENGTH_SHORT);
            break;
        case UserManager.onError:
            ToastUtils.showToast(activity.context, R.string.error_tips, Toast.LENGTH_SHORT);
            break;
        default:
            break;
        }
        // Returning true marks the message as handled.
        return true;
    }
}
