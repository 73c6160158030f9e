/*
 * Paged offer list query for one user and one area, on top of the CommonRequest fields.
 */
package com.yj.ecard.publics.http.model.request;

/**
 * Description: 优惠列表请求 (paged).
 */
public class PreferentialListRequest extends CommonRequest {

    public int userId;
    public int areaId;
}
