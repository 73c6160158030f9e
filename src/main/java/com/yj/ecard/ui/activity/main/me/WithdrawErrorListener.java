/*
 * Handles a failed withdraw request for WithdrawActivity by closing the loading dialog and
 * toasting the generic error_tips text. The activity stays open, unlike code 1 in
 * WithdrawResponseListener.
 */
package com.yj.ecard.ui.activity.main.me;

import android.widget.Toast;

import com.yj.ecard.R;
import com.yj.ecard.publics.util.DialogUtil;
import com.yj.ecard.publics.util.ToastUtils;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.http.volley.VolleyError;

class WithdrawErrorListener implements Response.ErrorListener {
	
	final WithdrawActivity activity;

	WithdrawErrorListener(WithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		DialogUtil.dismissLoading();
		ToastUtils.showToast(activity.context, R.string.error_tips, Toast.LENGTH_SHORT);
	}

}
