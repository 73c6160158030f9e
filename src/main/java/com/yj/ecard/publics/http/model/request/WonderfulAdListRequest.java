/*
 * Paged featured-ad list query for one category and one user.
 */
package com.yj.ecard.publics.http.model.request;

/**
 * Description: 精彩广告列表请求 (paged).
 */
public class WonderfulAdListRequest extends CommonRequest {

    public int sortId;
    public int userId;
    public String userName;
}
