/*
 * Phone number and the entered code, sent to have the code checked.
 */
package com.yj.ecard.publics.http.model.request;

/**
 * Description: 校验验证码请求
 */
public class CheckCodeRequest {

    public String mobile;
    public String mobileCode;
}
