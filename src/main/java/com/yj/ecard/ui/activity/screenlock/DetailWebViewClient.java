/*
 * Keeps link navigation inside the same WebView: every requested URL is loaded there and reported
 * as handled by returning true.
 */
package com.yj.ecard.ui.activity.screenlock;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class DetailWebViewClient extends WebViewClient {
	DetailWebViewClient(ScreenLockDetailActivity activity) {
		this.activity = activity;
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	final ScreenLockDetailActivity activity;
}
