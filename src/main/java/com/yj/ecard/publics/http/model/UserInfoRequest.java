package com.yj.ecard.publics.http.model;

/**
 *Description: TODO<用户信息获取>
 */

public class UserInfoRequest extends BaseRequest {
}
