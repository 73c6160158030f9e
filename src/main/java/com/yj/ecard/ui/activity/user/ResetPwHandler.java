/*
 * Handles the answers to two request kinds for ResetPwActivity, each one first hiding the loading
 * dialog. The code request's success starts the activity's countdown timer, and its failure or
 * error toasts. The reset request's success toasts, opens LoginActivity and shows the loading
 * dialog again; its failure or error toasts.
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

class ResetPwHandler implements Handler.Callback {

	final ResetPwActivity activity;
	
	ResetPwHandler(ResetPwActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		DialogUtil.dismissLoading();
		switch (msg.what) {
		case UserManager.onSuccess:
			// The countdown starts only after the code request has succeeded, not when the request
			// is sent.
			activity.countDownTimer.start();
			break;
		case UserManager.onResetSuccess:
			ToastUtils.showToast(activity.context, R.string.modify_pw_success, Toast.LENGTH_LONG);
			Intent intent = new Intent(activity.context, LoginActivity.class);
			activity.startActivity(intent);
			DialogUtil.showLoading();
			break;
		case UserManager.onFailure:
			ToastUtils.showToast(activity.context, R.string.get_validate_code_failure, Toast.LENGTH_SHORT);
			break;
		case UserManager.onError:
			ToastUtils.showToast(activity.context, R.string.error_tips, Toast.LENGTH_SHORT);
			break;
		case UserManager.onResetFailure:
			ToastUtils.showToast(activity.context, R.string.modify_pw_failure, Toast.LENGTH_SHORT);
			break;
		case UserManager.onResetError:
			ToastUtils.showToast(activity.context, R.string.error_tips, Toast.LENGTH_SHORT);
			break;
		default:
			break;
		}
		return true;
	}

}
