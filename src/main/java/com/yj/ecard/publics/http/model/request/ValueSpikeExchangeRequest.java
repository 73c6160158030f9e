package com.yj.ecard.publics.http.model.request;

/**
 * Description: 超值秒杀下单请求. Sent whole as the POST body.
 */
public class ValueSpikeExchangeRequest {
}
