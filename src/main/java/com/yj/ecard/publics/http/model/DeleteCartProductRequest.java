/*
 * Request naming an orderNum, with its own userId and token instead of those from BaseRequest.
 */
package com.yj.ecard.publics.http.model;

public class DeleteCartProductRequest {

    public String orderNum;
    public int userId;
    public String token;
}
