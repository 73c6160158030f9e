package com.yj.ecard.publics.http.model.response;

/**
 *Description: TODO<获取验证码返回模型>
 */

public class GetValidateCodeResponse extends CommonResponse {
}
