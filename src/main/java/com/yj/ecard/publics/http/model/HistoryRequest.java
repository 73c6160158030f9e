/*
 * Paged history request with a productId, declaring its own token and userId.
 */
package com.yj.ecard.publics.http.model;

public class HistoryRequest {

    public int pageIndex;
    public int productId;
    public String token;
    public int userId;
}
