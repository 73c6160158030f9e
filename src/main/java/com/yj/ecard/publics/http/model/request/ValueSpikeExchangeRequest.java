package com.yj.ecard.publics.http.model.request;

/**
 * Description: 超值秒杀下单请求. Sent whole as the POST body; no field is set in the tree.
 */
public class ValueSpikeExchangeRequest {
}
