/*
 * An offer with id, title, content, time added, phone and picture.
 */
package com.yj.ecard.publics.model;

/**
 * Description: 优惠信息
 */
public class PreferentialBean {

    public int id;
    public String title;
    public String content;
    public String addTime;
    public String phone;
    public String pic;
}
