package com.yj.ecard.publics.http.model.request;

/**
 * Description: 错误日志上报请求. Sent whole as the POST body.
 */
public class CrashRequest {
}
