/*
 * Collection request paged by pageIndex, with a type field that has the constants PRODUCT_TYPE (1)
 * and SHOP_TYPE (2) beside it.
 */
package com.yj.ecard.publics.http.model;

public class CollectRequest {

    public static final int PRODUCT_TYPE = 1;
    public static final int SHOP_TYPE = 2;
    public int pageIndex;
    // 1商品，2公司
    public int type;
    public int porsId;
    public int id;
    public int userId;
    public String token;
}
