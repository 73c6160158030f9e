/*
 * Request naming one sort id on top of the BaseRequest fields.
 */
package com.yj.ecard.publics.http.model;

public class ShopSortRequest extends BaseRequest {

    public int sortId;
}
