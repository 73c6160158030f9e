/*
 * Order submission with a product id, an address id and a count.
 */
package com.yj.ecard.publics.http.model;

public class OneBuySubmitRequest extends BaseRequest{

	public int proId;
	public int addressId;
	public int count;
}
