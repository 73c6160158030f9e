/*
 * Reply to a registration code request: the common status plus data.code with the code sent back.
 */
package com.yj.ecard.publics.http.model.response;

/**
 * Description: 注册验证码返回模型
 */
public class ValidateCodeResponse extends CommonResponse {

    public ValidateCodeData data;

    public static class ValidateCodeData {
        public String code;
    }
}
