/*
 * Sends an OrderStatementResponse.ResponseData as proData, with its own userId and token.
 */
package com.yj.ecard.publics.http.model;

public class OrderSubmitRequest {

    public int userId;
    public String token;
    public OrderStatementResponse.ResponseData proData;
}
