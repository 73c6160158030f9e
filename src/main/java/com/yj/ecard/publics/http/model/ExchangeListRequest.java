/*
 * Paged request adding a type and a page number to BaseRequest's fields.
 */
package com.yj.ecard.publics.http.model;

public class ExchangeListRequest extends BaseRequest {
    // 1: 可兑换 2: 已兑换
    public int type;
    public int page;
}
