/*
 * Handles the results of the registration steps for RegisterActivity on the UI thread, hiding the
 * loading dialog before each one. A successful code request toasts, stores the returned code in
 * the activity and fills it into the input. Message 202 then opens RegisterInviteActivity carrying
 * that stored code, so it depends on an earlier code success. Failures that carry a server message
 * show msg.obj as the toast text, and errors show a generic tip.
 */
package com.yj.ecard.ui.activity.user;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.yj.ecard.R;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.http.model.response.ValidateCodeResponse;
import com.yj.ecard.publics.util.DialogUtil;
import com.yj.ecard.publics.util.ToastUtils;

class RegisterHandler implements Handler.Callback {
	
	final RegisterActivity activity;
	
	RegisterHandler(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		DialogUtil.dismissLoading();
		switch (msg.what) {
		case UserManager.onCodeSuccess:
			ToastUtils.showToast(activity.context, R.string.reg_validate_code_success_tips, Toast.LENGTH_SHORT);
			// Assumes msg.obj is a ValidateCodeResponse with non-null data; another object type
			// throws ClassCastException and null data throws NullPointerException.
			ValidateCodeResponse response = (ValidateCodeResponse)msg.obj;
			// Appending "" turns the code into a String, giving "null" if the code is null. The
			// code is kept in validateCode and forwarded as "code" on 202.
			activity.validateCode = response.data.code + "";
			activity.validateCodeInput.setText(activity.validateCode);
			break;
		case 202:
			Intent intent = new Intent(activity.context, RegisterInviteActivity.class);
			intent.putExtra("code", activity.validateCode);
			activity.startActivity(intent);
			break;
		case UserManager.onCodeFailure:
			// msg.obj must be a String here, the same as for 302.
			ToastUtils.showToast(activity.context, (String)msg.obj, Toast.LENGTH_SHORT);
			break;
		case UserManager.onCodeError:
			ToastUtils.showToast(activity.context, R.string.error_tips, Toast.LENGTH_SHORT);
			break;
		case 302:
			ToastUtils.showToast(activity.context, (String)msg.obj, Toast.LENGTH_SHORT);
			break;
		case 502:
			ToastUtils.showToast(activity.context, R.string.error_tips, Toast.LENGTH_SHORT);
			break;
		default:
			break;
		}
		return true;
	}

}
