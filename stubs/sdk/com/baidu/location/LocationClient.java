/*
 * Stand-in for the Baidu location SDK's LocationClient (com.baidu.location), written from this
 * app's calls. Why: the vendor jar and its native library are not served by any package registry.
 * It has no location source: after start() it reports once, on the main thread, that no fix could
 * be made, and never reports a position.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Delivers location results to the registered listeners between start() and stop().
 */
public class LocationClient {

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option;
    private boolean started;

    private final Runnable reportNoFix = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation noFix = BDLocation.noFix();
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(noFix);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        // Only stored: unlike the SDK, no option changes the result, and scanSpan never repeats
        // it.
        this.option = option;
    }

    /** Starts "locating": one no-fix result follows on the main thread. */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        mainHandler.post(reportNoFix);
    }

    /** Stops; a result not yet delivered is dropped. */
    public void stop() {
        started = false;
        mainHandler.removeCallbacks(reportNoFix);
    }
}
