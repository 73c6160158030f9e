package com.yj.ecard.publics.model;

/**
 * Description: 商家条目 (element of BusinessListResponse.data; no member is read in the tree).
 */
public class BusinessBean {
}
