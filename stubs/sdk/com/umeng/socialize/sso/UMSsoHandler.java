/*
 * Stand-in for the Umeng social SDK's UMSsoHandler (com.umeng.socialize.sso), written from this
 * app's calls. Why: the vendor jar is not served by any package registry. No sign-on ever starts
 * here, so there is never an authorisation to finish.
 */
package com.umeng.socialize.sso;

import android.content.Intent;

import com.umeng.socialize.bean.SocializeConfig;

/**
 * Single sign-on with one platform's app, added to the SDK by {@link #addToSocialSDK()}.
 */
public abstract class UMSsoHandler {

    private final int requestCode;

    protected UMSsoHandler(int requestCode) {
        this.requestCode = requestCode;
    }

    /** The activity request code under which this handler's sign-on result comes back. */
    public int getRequestCode() {
        return requestCode;
    }

    /** Makes this handler available to the share services. */
    public void addToSocialSDK() {
        SocializeConfig.getSocializeConfig().setSsoHandler(this);
    }

    /** Would finish a sign-on from its activity result; none is ever pending here. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
