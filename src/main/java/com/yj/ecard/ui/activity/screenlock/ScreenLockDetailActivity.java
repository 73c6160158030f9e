package com.yj.ecard.ui.activity.screenlock;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.ui.activity.base.BaseActivity;

/**
 * The page of a lock-screen ad (extras "id" and "webUrl", from ScreenLockActivity). Once the page
 * has loaded, a countdown runs ("N秒可收钱"); at its end the view is reported once
 * (DetailCountdownHandler), which earns the user the reward.
 */
@SuppressLint("SetJavaScriptEnabled")
public class ScreenLockDetailActivity extends BaseActivity implements View.OnClickListener {

	ProgressBar progressBar;
	TextView countdownText;
	int adId;
	/** Seconds left to watch; the first tick shows one less. */
	int remainingSeconds = 11;
	/**
	 * Carries the countdown's posts. onDestroy removes the ticker from it.
	 */
	Handler countdownHandler = new DetailCountdownHandler(this);
	Runnable countdownRunnable = new CountdownTicker(this);
	private boolean countdownStarted;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_screen_lock_detail);
		// Falls back to 0 when the extra is missing.
		adId = getIntent().getIntExtra("id", 0);
		progressBar = (ProgressBar) findViewById(R.id.myProgressBar);
		countdownText = (TextView) findViewById(R.id.tv_countdown);
		WebView webView = (WebView) findViewById(R.id.webview);
		// The SuppressLint on the class covers this call.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new DetailWebViewClient(this));
		webView.setWebChromeClient(new DetailWebChromeClient(this));
		webView.loadUrl(getIntent().getStringExtra("webUrl"));
		findViewById(R.id.btn_back).setOnClickListener(this);
	}

	/**
	 * The page reached 100 %: the countdown starts, once only, even when later pages load.
	 */
	void onPageLoaded() {
		if (countdownStarted) {
			return;
		}
		countdownStarted = true;
		// Posted rather than run directly, so the first tick happens on a later turn of the
		// handler's queue.
		countdownHandler.post(countdownRunnable);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.btn_back) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Leaving before the end reports nothing.
		countdownHandler.removeCallbacks(countdownRunnable);
		super.onDestroy();
	}
}
