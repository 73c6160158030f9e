package com.yj.ecard.publics.model;

/**
 * Description: 锁屏广告 (element of ScreenLockResponse.data; no member is read in the tree).
 */
public class ScreenLockBean {
}
