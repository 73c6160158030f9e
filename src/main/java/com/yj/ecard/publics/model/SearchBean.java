/*
 * Product in search results: id, title, tag, picture, sales count and both prices.
 */
package com.yj.ecard.publics.model;

/**
 * Description: 搜索结果商品
 */
public class SearchBean {

    public int productId;
    public String title;
    public String tag;
    public String picUrl;
    public int saleCount;
    public float price;
    public float marketPrice;
}
