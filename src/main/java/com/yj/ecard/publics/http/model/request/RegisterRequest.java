/*
 * Extends UserLoginRequest, so it carries all six login fields plus code and referees.
 */
package com.yj.ecard.publics.http.model.request;

/**
 *Description: TODO<注册请求模型>
 */

public class RegisterRequest extends UserLoginRequest {

    public String code;
    public String referees;//推荐人

}
