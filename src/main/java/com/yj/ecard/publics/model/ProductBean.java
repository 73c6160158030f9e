/*
 * A seller's product: title, image, current and market price, and sales count.
 */
package com.yj.ecard.publics.model;

/**
 * Description: 商家商品 (BusinessDetailResponse.productList).
 */
public class ProductBean {

    public String title;
    public String imgUrl;
    public float price;
    public float marketPrice;
    public int sales;
}
