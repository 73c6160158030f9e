/*
 * Identifies the user for a balance query by name, password and id.
 */
package com.yj.ecard.publics.http.model.request;

/**
 * Description: 余额请求
 */
public class BalanceRequest {

    public String userName;
    public String passWord;
    public int userId;
}
