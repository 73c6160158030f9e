package com.yj.ecard.publics.http.model;

/**
 * Description: 发布编辑请求. Sent whole as the POST body; no field is set in the tree.
 */
public class PublishEditRequest extends BaseRequest {
}
