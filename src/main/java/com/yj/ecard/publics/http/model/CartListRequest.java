/*
 * Paged cart list request that declares its own token and userId rather than extending
 * BaseRequest.
 */
package com.yj.ecard.publics.http.model;

public class CartListRequest {

    public String token;
    public int userId;
    public int page;
}
