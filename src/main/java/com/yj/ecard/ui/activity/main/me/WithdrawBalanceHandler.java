/*
 * Handles the balance result for MeFragment. The loading dialog is always dismissed first. On
 * success the server message is toasted; when data is present, a balance label is stored through
 * UserManager and WithdrawActivity is started. A failure toasts the server message, and a request
 * error toasts the generic error_tips text.
 */
package com.yj.ecard.ui.activity.main.me;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.yj.ecard.R;
import com.yj.ecard.business.main.MeTabManager;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.util.DialogUtil;
import com.yj.ecard.publics.util.ToastUtils;
import com.yj.ecard.publics.http.model.response.WithdrawBalanceResponse;

class WithdrawBalanceHandler implements Handler.Callback {

	final MeFragment fragment;

	WithdrawBalanceHandler(MeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		DialogUtil.dismissLoading();
		// Cast before the switch for all codes; the onBalanceError branch never reads it.
		WithdrawBalanceResponse response = (WithdrawBalanceResponse) msg.obj;
		switch (msg.what) {
		case MeTabManager.onBalanceSuccess:
			ToastUtils.showToast(fragment.activity, response.status.msg, Toast.LENGTH_SHORT);
			// A success without data only shows the toast; the label is stored and
			// WithdrawActivity opened only when data exists.
			if (response.data != null) {
				// Stores canT wrapped in fixed label text, not as a bare number.
				UserManager.getInstance().setCanAmount(fragment.activity, "可用余额" + ":" + response.data.canT + "元");
				fragment.startActivity(new Intent(fragment.activity, WithdrawActivity.class));
			}
			break;
		case MeTabManager.onBalanceFailure:
			ToastUtils.showToast(fragment.activity, response.status.msg, Toast.LENGTH_SHORT);
			break;
		case MeTabManager.onBalanceError:
			ToastUtils.showToast(fragment.activity, R.string.error_tips, Toast.LENGTH_SHORT);
			break;
		default:
			break;
		}
		return true;
	}

}
