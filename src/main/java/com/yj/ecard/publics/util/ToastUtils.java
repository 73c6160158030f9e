package com.yj.ecard.publics.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short messages to the user. Duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1).
 * Callable from any thread: off the main thread the toast is posted to it.
 */
public class ToastUtils {

    private static Handler mainHandler;

    public static void showToast(Context context, int resId, int duration) {
        if (context == null) {
            return;
        }
        // getString throws for an unknown resource id.
        showToast(context, context.getString(resId), duration);
    }

    public static void showToast(final Context context, final String text, final int duration) {
        if (context == null || text == null) {
            return;
        }
        // On the main thread the toast is shown at once, with no posting delay.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, duration).show();
            return;
        }
        // Guards the lazy creation so two background threads cannot each build a handler.
        synchronized (ToastUtils.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        // The toast appears when the main queue reaches it, after this method has returned.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, duration).show();
            }
        });
    }
}
