/*
 * Merchant id plus the caller's coordinates for a merchant detail request.
 */
package com.yj.ecard.publics.http.model.request;

/**
 * Description: 商家详情请求
 */
public class BusinessDetailRequest {

    public int id;
    public double latitude;
    public double longitude;
}
