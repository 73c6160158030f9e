package com.yj.ecard.publics.model;

/**
 * Description: 广告条目 (element of BannerResponse.list).
 */
public class BannerInfoBean {
}
