package com.yj.ecard.publics.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handler on the main thread that passes every message to the screen's Handler.Callback, which
 * switches on msg.what and reads msg.obj. Managers report their results through it.
 */
public class CallbackHandler extends Handler {

    public CallbackHandler(Handler.Callback callback) {
        // Bound to the main looper, so callbacks run on the UI thread even when results are sent
        // from worker threads.
        super(Looper.getMainLooper(), callback);
    }

    /**
     * Sends a result code with no payload.
     */
    public void sendResult(int what) {
        sendEmptyMessage(what);
    }

    /**
     * Sends a message made by {@link #packResult(int, Object)}.
     */
    public void sendResult(Message msg) {
        sendMessage(msg);
    }

    /**
     * Packs a result code and its payload into a message of this handler.
     */
    public Message packResult(int what, Object obj) {
        // obtainMessage takes a pooled message with this handler as its target, ready for
        // sendResult(Message).
        return obtainMessage(what, obj);
    }
}
