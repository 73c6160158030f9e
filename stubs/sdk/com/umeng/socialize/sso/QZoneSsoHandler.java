/*
 * Stand-in for the Umeng social SDK's QZoneSsoHandler (com.umeng.socialize.sso), written from this
 * app's calls. Why: the vendor jar is not served by any package registry.
 */
package com.umeng.socialize.sso;

import android.app.Activity;

/**
 * Sign-on with the QQ app for QQ Zone shares, with the app's QQ credentials.
 */
public class QZoneSsoHandler extends UMSsoHandler {

    /** Request code of QQ sign-on results (any code unused by the app). */
    static final int REQUEST_CODE = 0x5100;

    private final String appId;
    private final String appKey;

    public QZoneSsoHandler(Activity activity, String appId, String appKey) {
        super(REQUEST_CODE);
        this.appId = appId;
        this.appKey = appKey;
    }
}
