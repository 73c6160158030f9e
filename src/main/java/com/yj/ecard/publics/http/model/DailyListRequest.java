/*
 * Paged request adding pageIndex and recomId to BaseRequest's fields.
 */
package com.yj.ecard.publics.http.model;

public class DailyListRequest extends BaseRequest {

    public int pageIndex;
    public int recomId;
}
