/*
 * Handles the login result delivered to LoginActivity's handler. Success opens HomeActivity, marks
 * the user as logged in and finishes the login screen. Failure shows the server's message, and an
 * error shows a generic tip.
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
import com.yj.ecard.ui.activity.home.HomeActivity;

class LoginHandlerCallback implements Handler.Callback {
    final LoginActivity activity;

    LoginHandlerCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Closes the loading dialog that login() showed, whatever the outcome.
        DialogUtil.dismissLoading();

        switch (msg.what) {
        case UserManager.onSuccess:
            ToastUtils.showToast(activity.context, R.string.login_success_tips, Toast.LENGTH_SHORT);
            activity.startActivity(new Intent(activity.context, HomeActivity.class));
            UserManager.getInstance().setLogin(activity.context, true);

            // Finishing removes the login screen, so going back from the home screen does not
            // return to it.
            activity.finish();
            break;
        case UserManager.onFailure:
            // msg.obj holds the failure text.
            ToastUtils.showToast(activity.context, (String) msg.obj, Toast.LENGTH_SHORT);
            break;
        case UserManager.onError:
            ToastUtils.showToast(activity.context, R.string.error_tips, Toast.LENGTH_SHORT);
            break;
        default:
            break;
        }

        return true;
    }
}
