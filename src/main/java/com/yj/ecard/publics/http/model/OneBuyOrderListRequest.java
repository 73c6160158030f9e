/*
 * Paged order-list request, where pageIndex chooses the page of the user's orders.
 */
package com.yj.ecard.publics.http.model;

public class OneBuyOrderListRequest extends BaseRequest {

	public int pageIndex;
}
