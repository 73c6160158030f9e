package com.yj.ecard.publics.http.model.response;

/**
 * Description: 推送返回模型基类.
 */
public class PushResponse {
}
