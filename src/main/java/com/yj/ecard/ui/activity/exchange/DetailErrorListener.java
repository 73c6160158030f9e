package com.yj.ecard.ui.activity.exchange;

import android.view.View;
import android.widget.Toast;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.http.volley.VolleyError;
import com.yj.ecard.publics.util.ToastUtils;

/**
 * An error is shown in a toast, and the loading view gives way to the content as on a refused
 * answer.
 */
class DetailErrorListener implements Response.ErrorListener {
	
	private final ExchangeDetailActivity activity;
	
	DetailErrorListener(ExchangeDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtils.showToast(activity, R.string.error_tips, Toast.LENGTH_SHORT);
		activity.loadingView.setVisibility(View.GONE);
		activity.contentView.setVisibility(View.VISIBLE);
	}
	
}
