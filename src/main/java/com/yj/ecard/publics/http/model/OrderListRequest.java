/*
 * Paged order list request whose type field sits beside the constants ALL_TYPE through
 * REJECTED_TYPE, valued 0 to 4; it declares its own userId and token.
 */
package com.yj.ecard.publics.http.model;

public class OrderListRequest {


    // 0 全部 1 待付款 2 待发货 3 待收货 4 已完成
    public static final int ALL_TYPE = 0;
    public static final int UNPAY_TYPE = 1;
    public static final int UNDELIVERY_TYPE = 2;
    public static final int UNRECEIVE_TYPE = 3;
    public static final int REJECTED_TYPE = 4;
    public int type;

    public int userId;
    public String orderNum;
    public int pageIndex;
    public String token;
}
