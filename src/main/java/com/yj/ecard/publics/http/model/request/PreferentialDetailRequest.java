/*
 * Request for one offer's detail, carrying the user's name, password and id together with the
 * offer's id; each field has a plain setter the caller uses to fill it before sending.
 */
package com.yj.ecard.publics.http.model.request;

/**
 * Description: 优惠详情请求
 */
public class PreferentialDetailRequest {

    public String userName;
    public String password;
    public int userId;
    public int id;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setId(int id) {
        this.id = id;
    }
}
