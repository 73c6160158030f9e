/*
 * Banner response with a count int and a list of BannerInfoBean entries.
 */
package com.yj.ecard.publics.http.model.response;

import com.yj.ecard.publics.model.BannerInfoBean;

import java.util.List;

/**
 *Description: TODO<广告页> 
 */

public class BannerResponse extends CommonResponse {
    public int count;
    public List<BannerInfoBean> list;
}
