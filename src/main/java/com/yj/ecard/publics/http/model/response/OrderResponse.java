/*
 * Order response giving needPay as a double together with an orderNum string.
 */
package com.yj.ecard.publics.http.model.response;

public class OrderResponse extends CommonResponse {
    public double needPay;
    public String orderNum;
}
