/*
 * Detail query for one value flash-sale item, by item id and user id.
 */
package com.yj.ecard.publics.http.model.request;

/**
 * Description: 超值秒杀详情请求
 */
public class ValueSpikeDetailRequest {

    public int userId;
    public int id;
}
