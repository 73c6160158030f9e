/*
 * Area, sortId and caller coordinates for a paged merchant list query.
 */
package com.yj.ecard.publics.http.model.request;

/**
 * Description: 商家列表请求 (paged).
 */
public class BusinessListRequest extends CommonRequest {

    public int areaId;
    public int sortId;
    public double latitude;
    public double longitude;
}
