/*
 * Stand-in for the Youmi ad SDK's AdManager (net.youmi.android), written from this app's calls.
 * Why: the vendor jar is not served by any package registry, so the app builds against this
 * instead. It keeps the given settings and contacts no ad service.
 */
package net.youmi.android;

import android.content.Context;

/**
 * Entry point of the ad SDK: one instance per process, configured once at start-up.
 */
public class AdManager {

    private static AdManager instance;

    private String appId;
    private String appSecret;
    private boolean userDataCollect;

    private AdManager() {
    }

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /** Records the app's credentials; nothing is sent anywhere. */
    public void init(String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }

    /** Records whether user data may be collected; this stand-in collects none either way. */
    public void setUserDataCollect(boolean collect) {
        this.userDataCollect = collect;
    }
}
