/*
 * Shows a full-screen image ad with a ten-second countdown. On creation it picks an ad from
 * AdManager2, copies the ad's downloaded image into a cache folder, displays it and starts a
 * Timer. The Timer's CountdownTask drives CountdownHandler, which closes the activity when the
 * count ends. A touch outside the button or opening the ad's website also closes it, and
 * destruction cancels the timer.
 */
package com.yj.ecard.ui.activity.screenlock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.ad.AdManager2;
import com.yj.ecard.publics.util.DigestUtils;
import com.yj.ecard.publics.util.StorageDirs;
import com.yj.ecard.publics.util.DialogUtil;
import com.yj.ecard.publics.model.TelAdBean;

import java.io.File;
import java.util.Timer;

public class PhoneActivity extends Activity implements View.OnClickListener {
	private String websiteUrl;
	private ImageView imageView;
	private static final int[] clickableIds = {
		R.id.btn_website
	};
	private Timer countdownTimer;
	TelAdBean ad;
	TextView secondsText;
	int adId;
	/**
	 * CountdownHandler reads and decrements this, and the start value of 11 makes the first tick
	 * display 10.
	 */
	int remainingSeconds = 11;
	
	Handler countdownHandler = new CountdownHandler(this);
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_phone);

		initViews();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that no child view consumes dismisses the ad.
		finish();
		return super.onTouchEvent(event);
	}

	private void initViews() {
		imageView = (ImageView) findViewById(R.id.imageView);
		secondsText = (TextView) findViewById(R.id.tv_seconds);
		
		for (int id : clickableIds) {
			findViewById(id).setOnClickListener(this);
		}
		loadAd();

	}
	private void loadAd() {
		String largeLocalPath = "";
		int allCnt = AdManager2.getInstance(this).getAdCount();
		// Tries at most getAdCount ads and stops at the first whose image prepareAd reports as
		// ready.
		for (int i = 0; i < allCnt; i++) {
			ad = AdManager2.getInstance(this).nextAd();
			if (ad != null) {
				if (prepareAd(this, allCnt, ad.largeUrl)) 
					break;
			}
		}
		
		if (ad != null) {
			adId = ad.id;
			websiteUrl = ad.webUrl;
			largeLocalPath = ad.largeLocalPath;
		} else {
			finish();
		}
		
		// If the ad's image is not on disk, the countdown never starts.
		File src = new File(largeLocalPath);
		if (!src.exists())
			return;

		File dir = new File(StorageDirs.BASE_DIR, ".Image");
		if (!dir.exists())
			dir.mkdirs();
		// The cache file name is a short hash of the source path, so the same image always maps to
		// the same file.
		String dst = dir + File.separator
				+ DigestUtils.shortHash(largeLocalPath) + ".jpg"; 
		boolean success = DialogUtil.copyFile(src, new File(dst), true);  
		if (success) {
			Bitmap bitmap = BitmapFactory.decodeFile(dst);
			// startCountdown ignores repeat calls, so only one Timer runs.
			startCountdown();
			imageView.setImageBitmap(bitmap);
			DialogUtil.dismissLoading();
		}

	}

	private void startCountdown() {
		if (countdownTimer != null) {
			return;
		}
		countdownTimer = new Timer();

		// The first tick fires at once and then every 1000 ms, on the Timer's own thread.
		countdownTimer.schedule(new CountdownTask(this), 0, 1000);
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_website:
			if (!TextUtils.isEmpty(websiteUrl)) {
				// If no app can open the URI, the exception is swallowed and the ad stays on
				// screen.
				try {
					Uri uri = Uri.parse(websiteUrl);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					// NEW_TASK lets the viewer start on its own, since this activity finishes
					// right after.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					this.startActivity(intent);
					finish();
				} catch (Exception e) {
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling here stops ticks from reaching a finished activity.
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
		TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		// Without a ready SIM, the ad manager's state is reset to 0.
		if (TelephonyManager.SIM_STATE_READY != tm.getSimState()) {
			AdManager2.getInstance(this).setState(0);
		}
	}
	
	/**
	 * Returns true only when the download state for url is DOWNLOAD_READY, after starting that
	 * download. Also asks for more ads once allCnt is at or below the threshold.
	 */
	public boolean prepareAd(Context context, int allCnt, String url) {
		boolean accepted = false;
		int threshold = AdManager2.getInstance(context).getThreshold();
		int downloadState = AdManager2.getInstance(context).getDownloadState(url);
		// This check runs for each candidate in loadAd's loop, so one load may request ads more
		// than once.
		if(allCnt <= threshold) {
			AdManager2.getInstance(context).requestAds();
		}
		
		if(downloadState == AdManager2.DOWNLOAD_READY){
			AdManager2.getInstance(context).download(url);
			accepted = true;
		}
		
		return accepted;
	}
}
