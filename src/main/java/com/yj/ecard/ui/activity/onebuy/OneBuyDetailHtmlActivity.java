/*
 * Shows the HTML passed in the "content" extra in a CustomWebView. It first sets UTF-8 text
 * encoding, zoom support, overview loading, single-column layout, automatic image loading and the
 * default cache mode, then hands the view and the HTML to DialogUtil.loadHtml.
 */
package com.yj.ecard.ui.activity.onebuy;

import android.os.Bundle;
import android.webkit.WebSettings;

import com.yj.ecard.R;
import com.yj.ecard.publics.util.DialogUtil;
import com.yj.ecard.ui.activity.base.BaseActivity;
import com.yj.ecard.ui.views.webview.CustomWebView;

/*
 * 图文详情页
 */
public class OneBuyDetailHtmlActivity extends BaseActivity {

	private CustomWebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_onebuy_detail_html);
		mWebView = (CustomWebView) findViewById(R.id.webview);

		// WebView设置
		WebSettings settings = mWebView.getSettings();
		// The encoding used for text that has no declared charset.
		settings.setDefaultTextEncodingName("utf-8");
		settings.setNeedInitialFocus(false);
		settings.setSupportZoom(true);
		settings.setLoadWithOverviewMode(true);
		// Lays content out in one column to fit the screen width.
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setLoadsImagesAutomatically(true);
		// 默认缓存模式
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);

		String htmlContent = getIntent().getStringExtra("content");
		DialogUtil.loadHtml(mWebView, htmlContent);
	}

}
