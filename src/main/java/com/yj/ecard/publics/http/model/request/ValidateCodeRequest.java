/*
 * Standalone request carrying a user name and imei, without any BaseRequest fields.
 */
package com.yj.ecard.publics.http.model.request;

/**
 *Description: TODO<获取验证码请求模型>
 */

public class ValidateCodeRequest {

    public String userName;
    public String imei;
}
