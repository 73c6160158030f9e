/*
 * Order payment request with orderNum, payType and key, plus its own userId and token.
 */
package com.yj.ecard.publics.http.model;

public class OrderSubmitRequest1 {

    public int userId;
    public String token;
    public String orderNum;
    public int payType;
    public String key;

}
