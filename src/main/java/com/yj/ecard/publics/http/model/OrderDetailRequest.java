/*
 * Request naming an orderNum, with its own userId and token fields.
 */
package com.yj.ecard.publics.http.model;

public class OrderDetailRequest {

    public String orderNum;
    public int userId;
    public String token;
}
