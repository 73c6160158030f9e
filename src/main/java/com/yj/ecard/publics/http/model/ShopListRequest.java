/*
 * Paged shop list request selecting a page index and a sort id.
 */
package com.yj.ecard.publics.http.model;

public class ShopListRequest extends BaseRequest {


    public int pageIndex;
    public int sortId;


}
