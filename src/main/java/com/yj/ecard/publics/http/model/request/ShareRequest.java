package com.yj.ecard.publics.http.model.request;

/**
 * Description: 分享请求 (GET; not the same as http.model.ShareRequest).
 */
public class ShareRequest {

    /**
     * Names the user by name, id and password together.
     */
    public String userName;
    public int userId;
    public String userPwd;
}
