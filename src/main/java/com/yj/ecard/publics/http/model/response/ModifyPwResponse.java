package com.yj.ecard.publics.http.model.response;

/**
 *Description: TODO<修改密码返回模型>
 */

public class ModifyPwResponse extends CommonResponse {
}
