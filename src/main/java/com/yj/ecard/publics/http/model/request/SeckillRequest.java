/*
 * Flash-sale list query filtered by province, city, country and area ids.
 */
package com.yj.ecard.publics.http.model.request;

/**
 * Description: 秒杀列表请求
 */
public class SeckillRequest {

    public int province;
    public int city;
    public int country;
    public int areaId;
}
