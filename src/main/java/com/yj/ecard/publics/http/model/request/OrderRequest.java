package com.yj.ecard.publics.http.model.request;

/**
 * Description: 下单请求. Sent whole as the POST body.
 */
public class OrderRequest {
}
