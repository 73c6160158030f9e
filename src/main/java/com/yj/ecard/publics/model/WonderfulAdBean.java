/*
 * Featured ad in a list: id, category id, title, introduction, thumbnail and phone.
 */
package com.yj.ecard.publics.model;

/**
 * Description: 精彩广告
 */
public class WonderfulAdBean {

    public int id;
    public int sortId;
    public String title;
    public String introduction;
    public String thumbPic;
    public String phone;
}
