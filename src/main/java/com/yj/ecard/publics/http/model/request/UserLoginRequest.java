/*
 * Login request that does not extend BaseRequest; it sends userName, passWord, mobileType, imei
 * and a location as two doubles.
 */
package com.yj.ecard.publics.http.model.request;

/**
 *Description: TODO<登录请求模型>
 */

public class UserLoginRequest {
    public String userName;
    public String passWord;
    public String mobileType;
    public String imei;
    public double lng;
    public double lat;

}
