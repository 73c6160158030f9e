/*
 * Browsing history entry: product id, titles, picture, current and market price.
 */
package com.yj.ecard.publics.model;

/**
 * Description: 浏览历史
 */
public class HistoryBean {

    public int productId;
    public String title;
    public String subTitle;
    public String picUrl;
    public float price;
    public float marketPrice;
}
