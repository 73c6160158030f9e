/*
 * Item offered for exchange: id, title, image, price, total count, and the canBuy flag with its
 * text.
 */
package com.yj.ecard.publics.model;

/**
 * Description: 兑换商品
 */
public class ExchangeBean {

    public int id;
    public String title;
    public String imgUrl;
    public float price;
    public int allCount;
    /** 1 = can exchange. */
    public int canBuy;
    public String canBuydes;
}
