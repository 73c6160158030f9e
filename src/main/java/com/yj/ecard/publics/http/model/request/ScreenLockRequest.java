/*
 * Asks for lock-screen ads for the user named in userName.
 */
package com.yj.ecard.publics.http.model.request;

/**
 * Description: 锁屏广告请求
 */
public class ScreenLockRequest {

    public String userName;
}
