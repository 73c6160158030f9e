/*
 * Does not extend BaseRequest, so it declares token and userId itself.
 */
package com.yj.ecard.publics.http.model;

public class UpdateCartProductRequest {

    public String token;
    public int userId;

    public int count;
    public String orderNum;
}
