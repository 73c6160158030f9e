package com.yj.ecard.publics.http.model.response;

/**
 * Description: 推送返回模型基类 (no member is read in the tree).
 */
public class PushResponse {
}
