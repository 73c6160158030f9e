package com.yj.ecard.ui.activity.screenlock;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class DetailWebChromeClient extends WebChromeClient {
	DetailWebChromeClient(ScreenLockDetailActivity screenlockdetailactivity) {
		activity = screenlockdetailactivity;
	}

	public void onProgressChanged(WebView webview, int i) {
		// At 100 the bar is hidden and onPageLoaded runs. Any lower value shows the bar again if
		// it was hidden and updates it.
		if (i == 100) {
			activity.progressBar.setVisibility(View.GONE);
			activity.onPageLoaded();
		} else {
			if (activity.progressBar.getVisibility() == View.GONE)
				activity.progressBar.setVisibility(View.VISIBLE);
			activity.progressBar.setProgress(i);
		}
		super.onProgressChanged(webview, i);
	}

	final ScreenLockDetailActivity activity;
}
