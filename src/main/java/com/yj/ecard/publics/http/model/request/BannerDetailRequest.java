/*
 * Carries the id of the ad whose detail is requested.
 */
package com.yj.ecard.publics.http.model.request;

/**
 * Description: 广告详情请求
 */
public class BannerDetailRequest {

    public int id;
}
