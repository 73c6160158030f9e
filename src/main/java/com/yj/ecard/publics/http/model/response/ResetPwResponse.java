package com.yj.ecard.publics.http.model.response;

/**
 *Description: TODO<重置密码first返回模型>
 */

public class ResetPwResponse extends CommonResponse {

}
