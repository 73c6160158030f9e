package com.yj.ecard.publics.model;

/**
 * Description: 广告条目 (element of BannerResponse.list; no member is read in the tree).
 */
public class BannerInfoBean {
}
