/*
 * Standalone request carrying userId, token and cid, without extending BaseRequest.
 */
package com.yj.ecard.publics.http.model.request;

public class CityListRequest {

    public int userId;
    public String token;

    public int cid;
}
