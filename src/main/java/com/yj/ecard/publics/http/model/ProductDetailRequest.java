/*
 * Product detail request with a productType field beside the constants valued 1 to 3, separate
 * productId and proId fields, and its own token and userId.
 */
package com.yj.ecard.publics.http.model;

public class ProductDetailRequest {

    // 1 兑换 2 优惠商品；3 秒杀
    public int productType;
    public static final int EXCHANGE_TYPE = 1;
    public static final int PRODUCT_TYPE = 2;
    public static final int SECKILL_TYPE = 3;

    public int productId;
    public String token;
    public int userId;
    public int proId;
}
