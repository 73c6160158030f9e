/*
 * In-app web page screen. It reads title, hideShare and webUrl from the launching intent, enables
 * JavaScript, and attaches the WebView and chrome clients and a download listener. It then loads
 * the URL and wires the back and share buttons. The back key steps through WebView history before
 * finishing, while the back button finishes at once.
 */
package com.yj.ecard.ui.activity.main.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.publics.util.DialogUtil;
import com.yj.ecard.ui.activity.base.ParentActivity;

@SuppressLint("SetJavaScriptEnabled")
public class HtmlBrowserActivity extends ParentActivity implements View.OnClickListener {

	private static final int[] buttonIds = { R.id.btn_back, R.id.btn_share };

	private WebView webView;
	ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_banner_detail);
		initViews();
	}

	private void initViews() {
		String title = getIntent().getStringExtra("title");
		// An empty or missing title keeps the layout's own text.
		if (!TextUtils.isEmpty(title))
			((TextView) findViewById(R.id.tv_title)).setText(title);
		// hideShare defaults to false, so the share button shows unless the caller asks to hide
		// it.
		if (getIntent().getBooleanExtra("hideShare", false))
			findViewById(R.id.btn_share).setVisibility(View.GONE);
		String url = getIntent().getStringExtra("webUrl");
		progressBar = (ProgressBar) findViewById(R.id.myProgressBar);
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);// 可用JavaScript
		// The clients are attached before loadUrl, so the first load already reports progress and
		// keeps link clicks inside this WebView.
		webView.setWebViewClient(new BrowserWebViewClient(this));
		webView.setWebChromeClient(new BrowserChromeClient(this));
		webView.setDownloadListener(new BrowserDownloadListener(this));
		webView.loadUrl(url);/* 请求网址 */
		for (int buttonId : buttonIds) {
			findViewById(buttonId).setOnClickListener(this);
		}
	}

	@Override
	public void onBackPressed() {
		// Back walks the page history first; the activity finishes only when there is no earlier
		// page.
		if (webView.canGoBack())
			webView.goBack();// 返回前一个页面
		else
			finish();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_back:
				finish();
				break;
			case R.id.btn_share:
				DialogUtil.showShareDialog(this);
				break;
		}
	}
}
