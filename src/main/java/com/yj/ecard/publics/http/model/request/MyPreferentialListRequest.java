/*
 * User id of the owner whose offers are listed page by page.
 */
package com.yj.ecard.publics.http.model.request;

/**
 * Description: 我的优惠列表请求 (paged).
 */
public class MyPreferentialListRequest extends CommonRequest {

    public int userId;
}
