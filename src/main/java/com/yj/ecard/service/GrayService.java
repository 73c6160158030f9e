package com.yj.ecard.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import com.yj.ecard.receiver.KeepLiveReceiver;

/**
 * Background service started with the app. Android delivers the screen-off broadcast only to
 * receivers registered at run time, so this service holds the KeepLiveReceiver (screen off, user
 * present) for as long as it runs, and asks to be restarted if the system stops it.
 */
public class GrayService extends Service {

    private KeepLiveReceiver keepLiveReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        keepLiveReceiver = new KeepLiveReceiver();
        // RECEIVER_NOT_EXPORTED exists only from API 33, so older versions register without flags.
        if (Build.VERSION.SDK_INT >= 33) {
            // Only the system sends these; nothing outside the app needs to reach the receiver.
            registerReceiver(keepLiveReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(keepLiveReceiver, filter);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY: if the process is killed, the system recreates the service and calls
        // onStartCommand again with a null intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // unregisterReceiver throws for a receiver that is not registered. The null check and
        // reset make it run at most once.
        if (keepLiveReceiver != null) {
            unregisterReceiver(keepLiveReceiver);
            keepLiveReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
