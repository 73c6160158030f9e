package com.yj.ecard.publics.http.model;

/**
 * Description: 发布编辑请求. Sent whole as the POST body.
 */
public class PublishEditRequest extends BaseRequest {
}
