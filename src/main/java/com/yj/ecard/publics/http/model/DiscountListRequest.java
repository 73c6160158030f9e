/*
 * Paged request adding pageIndex and a sortId to BaseRequest's fields.
 */
package com.yj.ecard.publics.http.model;

public class DiscountListRequest extends BaseRequest {

    public int pageIndex;
    /** 类别 */
    public int sortId;
}
