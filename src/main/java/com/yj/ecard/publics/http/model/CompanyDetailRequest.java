/*
 * Request adding a comId to BaseRequest's userId and token.
 */
package com.yj.ecard.publics.http.model;

public class CompanyDetailRequest extends BaseRequest {

    public int comId;
}
