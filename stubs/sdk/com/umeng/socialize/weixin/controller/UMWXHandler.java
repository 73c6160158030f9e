/*
 * Stand-in for the Umeng social SDK's UMWXHandler (com.umeng.socialize.weixin.controller), written
 * from this app's calls. Why: the vendor jar is not served by any package registry.
 */
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

/**
 * WeChat sharing with the app's WeChat credentials, to a chat or (setToCircle) to Moments.
 */
public class UMWXHandler extends UMSsoHandler {

    /** Request code of WeChat results (any code unused by the app). */
    static final int REQUEST_CODE = 0x5101;

    private final String appId;
    private final String appSecret;
    private boolean toCircle;

    public UMWXHandler(Context context, String appId, String appSecret) {
        super(REQUEST_CODE);
        this.appId = appId;
        this.appSecret = appSecret;
    }

    public void setToCircle(boolean toCircle) {
        this.toCircle = toCircle;
    }
}
