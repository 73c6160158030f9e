/*
 * Region ids of the location whose ad list is requested.
 */
package com.yj.ecard.publics.http.model.request;

/**
 * Description: 广告列表请求
 */
public class BannerRequest {

    public int province;
    public int city;
    public int country;
    public int areaId;
}
