/*
 * Reacts on the main thread to the outcome of a password change for ModifyPassWordActivity. Every
 * message first hides the loading dialog. On success it toasts, opens LoginActivity, clears the
 * stored user info and finishes the activity; failure and error only toast.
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

class ModifyPassWordHandler implements Handler.Callback {

	final ModifyPassWordActivity activity;

	ModifyPassWordHandler(ModifyPassWordActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		DialogUtil.dismissLoading();
		switch (msg.what) {
		case UserManager.onSuccess:
			ToastUtils.showToast(activity.context, R.string.modify_pw_success, Toast.LENGTH_LONG);
			Intent intent = new Intent(activity.context, LoginActivity.class);
			activity.startActivity(intent);
			UserManager.getInstance().clearUserInfo(activity.context);
			activity.finish();
			break;
		case UserManager.onFailure:
			ToastUtils.showToast(activity.context, R.string.pw_errror, Toast.LENGTH_SHORT);
			break;
		case UserManager.onError:
			ToastUtils.showToast(activity.context, R.string.error_tips, Toast.LENGTH_SHORT);
			break;
		}
		// Returning true tells Handler the message was consumed, so the Handler's own
		// handleMessage is not called, even for unknown codes.
		return true;
	}
}
