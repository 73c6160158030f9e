/*
 * Mirrors WebView load progress in the activity's progress bar and tells the activity when a page
 * reaches 100 percent.
 */
package com.yj.ecard.ui.activity.screenlock;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class DetailWebChromeClient extends WebChromeClient {
	DetailWebChromeClient(ScreenLockDetailActivity activity) {
		this.activity = activity;
	}

	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {
			activity.progressBar.setVisibility(View.GONE);
			activity.onPageLoaded();
		} else {
			// Re-shows a bar that an earlier completed load hid, for example after following a
			// link.
			if (activity.progressBar.getVisibility() == View.GONE)
				activity.progressBar.setVisibility(View.VISIBLE);
			activity.progressBar.setProgress(newProgress);
		}
		super.onProgressChanged(view, newProgress);
	}

	final ScreenLockDetailActivity activity;
}
