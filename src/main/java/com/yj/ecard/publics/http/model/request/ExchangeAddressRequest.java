package com.yj.ecard.publics.http.model.request;

/**
 * Description: 兑换收货地址请求. Sent whole as the POST body; no field is set in the tree.
 */
public class ExchangeAddressRequest {
}
