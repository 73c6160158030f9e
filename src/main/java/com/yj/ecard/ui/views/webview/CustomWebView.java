package com.yj.ecard.ui.views.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView the layouts use for HTML product details; it behaves as a plain WebView (with
 * wrap_content height it grows to its page, so it can sit inside a scroll view).
 */
public class CustomWebView extends WebView {

    public CustomWebView(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this two-argument form; like the other constructors it only passes
     * through, so behaviour stays WebView's.
     */
    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
