/*
 * Splash screen. On create it shows a cached splash image or a bundled default and stores the
 * screen width in preferences. It then starts ad loading, location and a background service, and
 * schedules a one-second redirect through SplashTimerTask. Back is swallowed while it shows, and
 * destroy recycles the image and cancels the timer.
 */
package com.yj.ecard.ui.activity.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.yj.ecard.R;
import com.yj.ecard.ad.AdManager2;
import com.yj.ecard.business.common.CommonManager;
import com.yj.ecard.business.common.MyLocationManager;
import com.yj.ecard.publics.util.DialogUtil;
import com.yj.ecard.publics.util.PreferenceUtils;
import com.yj.ecard.service.GrayService;

import java.io.File;
import java.util.Timer;

public class WelcomeActivity extends Activity {
	private ImageView splashView;
	private Timer timer;
    /**
     * SplashTimerTask reads this context to build its intents.
     */
    Context context = this;
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_welcome);
		initViews();
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the back key keeps the user on the splash until the redirect runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		DialogUtil.recycleImage(splashView);
		// Ends the timer's thread, and drops the redirect if it has not run yet.
		timer.cancel();
	}

	private void initViews() {
        splashView = (ImageView) findViewById(R.id.img_welcome);
        loadSplashImage();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The width in pixels is stored under the key screenWidth.
        PreferenceUtils.putInt(this, "screenWidth", dm.widthPixels);
        AdManager2.getInstance(context).load(0);
        MyLocationManager.getInstance(this).startLocation();
        startService(new Intent(getApplicationContext(), GrayService.class));
        // Scheduling comes last, so all other startup work has been started before the timer is
        // set.
        scheduleRedirect();
	}

    private void loadSplashImage() {
        String imagePath = CommonManager.getInstance().getSplashImage(this);
        // When the stored splash file is absent, the bundled ic_welcome drawable is loaded
        // instead.
        if (new File(imagePath).exists()) {
            Bitmap bm = BitmapFactory.decodeFile(imagePath);
            splashView.setImageBitmap(bm);
        } else {
            DialogUtil.loadImage(this, R.drawable.ic_welcome, splashView);
        }
    }

    private void scheduleRedirect() {
        // The Timer is kept in a field so onDestroy can cancel it, which relies on initViews
        // having run.
        timer = new Timer();
        // The task fires once after a 1000 ms delay.
        timer.schedule(new SplashTimerTask(this), 1000);
    }
}
