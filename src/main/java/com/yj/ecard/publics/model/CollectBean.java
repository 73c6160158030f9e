/*
 * Saved item: seller name, title, picture, tag, current and market price, and address.
 */
package com.yj.ecard.publics.model;

/**
 * Description: 收藏条目
 */
public class CollectBean {

    public int id;
    public String companyName;
    public String title;
    public String picUrl;
    public String tag;
    public float price;
    public float marketPrice;
    public String address;
}
