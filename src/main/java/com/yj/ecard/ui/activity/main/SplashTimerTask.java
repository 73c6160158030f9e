/*
 * Runs once after the splash delay. It sends the user to the home screen when UserManager reports
 * a login, and to the login screen otherwise. It then closes the splash activity.
 */
package com.yj.ecard.ui.activity.main;

import android.content.Intent;

import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.ui.activity.home.HomeActivity;
import com.yj.ecard.ui.activity.user.LoginActivity;

import java.util.TimerTask;

class SplashTimerTask extends TimerTask {
    
    final WelcomeActivity activity;
    
    SplashTimerTask(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This runs on the Timer's own background thread, not on the UI thread.
        if (UserManager.getInstance().isLogin(activity.context)) {
            activity.startActivity(new Intent(activity.context, HomeActivity.class));
        } else {
            activity.startActivity(new Intent(activity.context, LoginActivity.class));
        }
        // Finishing removes the splash from the back stack, so pressing back on the next screen
        // does not return to it.
        activity.finish();
    }
}
