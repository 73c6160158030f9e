/*
 * Looks up one order by its order number string rather than by a numeric id.
 */
package com.yj.ecard.publics.http.model;

public class OneBuyOrderDetailRequest extends BaseRequest {

	public String  orderNum;
}
