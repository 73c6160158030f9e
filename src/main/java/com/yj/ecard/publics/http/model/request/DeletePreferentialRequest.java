/*
 * Credentials plus the id of the user's offer to delete.
 */
package com.yj.ecard.publics.http.model.request;

/**
 * Description: 删除我的优惠请求
 */
public class DeletePreferentialRequest {

    public String userName;
    public String passWord;
    public int id;
}
