/*
 * Identifies the user whose friends are listed, page by page.
 */
package com.yj.ecard.publics.http.model.request;

/**
 * Description: 好友列表请求 (paged).
 */
public class FriendsListRequest extends CommonRequest {

    public int userId;
    public String userName;
}
