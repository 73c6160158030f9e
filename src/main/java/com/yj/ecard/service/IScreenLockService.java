package com.yj.ecard.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import com.yj.ecard.ad.AdManager2;
import com.yj.ecard.ui.activity.screenlock.ScreenLockActivity;

/**
 * The screen-lock service, started and stopped by its action com.yj.ecard.service.IScreenLockService
 * (HomeActivity, the switch in SettingsActivity). Android delivers the screen-off broadcast only to
 * receivers registered at run time, so the service holds one while it runs: each time the screen
 * goes off it opens the lock-screen ad (ScreenLockActivity), unless the switch is off.
 */
public class IScreenLockService extends Service {

    private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The switch is read on every screen-off, so turning it off takes effect without
            // stopping the service.
            if (AdManager2.getInstance(context).getSwitchState() != AdManager2.SWITCH_ON) {
                return;
            }
            Intent lock = new Intent(context, ScreenLockActivity.class);
            // A service has no task of its own, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            lock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Started through the service, not through the receiver's context argument.
            startActivity(lock);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        if (Build.VERSION.SDK_INT >= 33) {
            // Only the system sends it; nothing outside the app needs to reach the receiver.
            registerReceiver(screenOffReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(screenOffReceiver, filter);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // No null check is needed: the receiver is final and is registered in onCreate, which runs
        // before onDestroy.
        unregisterReceiver(screenOffReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
