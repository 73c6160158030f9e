/*
 * Handles the outcome of the invite step of registration for RegisterInviteActivity, hiding the
 * loading dialog first. On success it toasts and opens CompleteDataActivity, then shows the
 * loading dialog again; failure and error only toast.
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
import com.yj.ecard.ui.activity.main.me.CompleteDataActivity;

//Call back handler
class RegisterInviteHandler implements Handler.Callback {
	
	final RegisterInviteActivity activity;
	
	RegisterInviteHandler(RegisterInviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		DialogUtil.dismissLoading();
		switch (msg.what) {
		case UserManager.onSuccess:
			ToastUtils.showToast(activity.context, R.string.reg_success_tips, Toast.LENGTH_SHORT);
			Intent intent = new Intent(activity.context, CompleteDataActivity.class);
			// Marks this launch as coming from registration under the boolean key fromRegister.
			intent.putExtra("fromRegister", true);
			activity.startActivity(intent);
			DialogUtil.showLoading();
			break;
		case UserManager.onFailure:
			ToastUtils.showToast(activity.context, R.string.reg_failure_tips, Toast.LENGTH_SHORT);
			break;
		case UserManager.onError:
			ToastUtils.showToast(activity.context, R.string.error_tips, Toast.LENGTH_SHORT);
			break;
		default:
			break;
		}
		// Returning true marks every message as consumed, including unknown codes that fall to
		// default.
		return true;
	}

}
