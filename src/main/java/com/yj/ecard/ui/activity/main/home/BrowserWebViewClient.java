/*
 * Keeps every link navigation inside the activity's WebView by loading the URL itself.
 */
package com.yj.ecard.ui.activity.main.home;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class BrowserWebViewClient extends WebViewClient {
    
    final HtmlBrowserActivity activity;
    
    BrowserWebViewClient(HtmlBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);// 当打开新链接时，使用当前的 WebView，不会使用系统其他浏览器
        // Returning true tells the WebView the URL was handled here, so it does not load it a
        // second time.
        return true;
    }
}
