package com.yj.ecard.publics.model;

/**
 * Description: 锁屏广告 (element of ScreenLockResponse.data): the ad's id, its picture and its page.
 */
public class ScreenLockBean {

    public int id;
    public String picUrl;
    /**
     * The ad's page, separate from the picture the ad shows.
     */
    public String webUrl;
}
