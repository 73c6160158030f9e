package com.yj.ecard.business;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.yj.ecard.service.GrayService;

/**
 * Keeps the app's background service (GrayService) started across screen-off and unlock:
 * KeepLiveReceiver reports both, and each makes sure the service is in the started state, so
 * the system restarts it (START_STICKY) should it kill the process while the device sleeps. A
 * start of a running service is a no-op.
 */
public class KeepLiveManager {

    /**
     * volatile makes the double-checked lock publish a fully built instance.
     */
    private static volatile KeepLiveManager mKeepLiveManager;

    private final Context context;

    private KeepLiveManager(Context context) {
        // The application context stays valid after the receiver's onReceive returns, so later
        // starts can use it.
        this.context = context.getApplicationContext();
    }

    public static KeepLiveManager getInstance(Context context) {
        if (mKeepLiveManager == null) {
            synchronized (KeepLiveManager.class) {
                if (mKeepLiveManager == null) {
                    mKeepLiveManager = new KeepLiveManager(context);
                }
            }
        }
        return mKeepLiveManager;
    }

    public void onScreenOff() {
        ensureService();
    }

    public void onUserPresent() {
        ensureService();
    }

    private void ensureService() {
        try {
            // An explicit intent to the app's own service. Either event alone is enough to bring
            // the service back to the started state.
            context.startService(new Intent(context, GrayService.class));
        } catch (RuntimeException e) {
            // Newer systems refuse background starts while the app is idle; the running service
            // (which holds the receiver) is then left as it is.
            Log.w("KeepLiveManager", "cannot start GrayService", e);
        }
    }
}
