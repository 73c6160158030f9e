/*
 * Detail query for one featured ad, by its category id and id.
 */
package com.yj.ecard.publics.http.model.request;

/**
 * Description: 精彩广告详情请求
 */
public class WonderfulAdDetailRequest {

    public int sortId;
    public int id;
}
