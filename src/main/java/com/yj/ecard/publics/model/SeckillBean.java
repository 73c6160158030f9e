package com.yj.ecard.publics.model;

/**
 * Description: 秒杀商品
 */
public class SeckillBean {

    /**
     * Named proId here, where other beans use productId or id.
     */
    public int proId;
    public String title;
    public String subTitle;
    public String imgUrl;
    public float killPrice;
    public float marketPrice;
    /** Percentage sold, 0-100. */
    public int complete;
    /** 0 not started, 1 on sale, 2 sold out. */
    public int proStatus;
}
