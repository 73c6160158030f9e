package com.yj.ecard.publics.model;

/**
 * Description: 商家条目 (element of BusinessListResponse.data).
 */
public class BusinessBean {
}
