/*
 * Drives HtmlBrowserActivity's progress bar from the WebView's load progress. At 100 the bar is
 * hidden. Below 100 the bar is shown again if it was hidden, and its value is set.
 */
package com.yj.ecard.ui.activity.main.home;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BrowserChromeClient extends WebChromeClient {
    
    final HtmlBrowserActivity activity;
    
    BrowserChromeClient(HtmlBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            this.activity.progressBar.setVisibility(View.GONE);// 加载完网页进度条消失
        } else {
            // This is what lets a later page load bring the bar back. For example, progress 10
            // after a finished load makes the bar visible with value 10.
            if (this.activity.progressBar.getVisibility() == View.GONE)
                this.activity.progressBar.setVisibility(View.VISIBLE);// 开始加载网页时显示进度条
            this.activity.progressBar.setProgress(newProgress);// 设置进度值
        }
        super.onProgressChanged(view, newProgress);
    }
}
