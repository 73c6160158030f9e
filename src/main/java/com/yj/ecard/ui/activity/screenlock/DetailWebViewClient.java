package com.yj.ecard.ui.activity.screenlock;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class DetailWebViewClient extends WebViewClient {
	DetailWebViewClient(ScreenLockDetailActivity screenlockdetailactivity) {
		activity = screenlockdetailactivity;
	}

	/**
	 * Loads every link in this WebView instead of handing it to another app.
	 */
	public boolean shouldOverrideUrlLoading(WebView webview, String s) {
		webview.loadUrl(s);
		return true;
	}

	final ScreenLockDetailActivity activity;
}
