/*
 * Besides the common status, carries one page of featured ads in data, an isLast paging flag and a
 * count.
 */
package com.yj.ecard.publics.http.model.response;

import com.yj.ecard.publics.model.WonderfulAdBean;

import java.util.List;

/**
 * 精彩广告列表: one page of ads (ApiClient.getWonderfulAdList).
 */
public class WonderfulAdListResponse extends CommonResponse {

    public boolean isLast;
    public int count;
    public List<WonderfulAdBean> data;
}
