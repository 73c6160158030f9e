/*
 * Detail request that adds the numeric item id to the inherited request fields.
 */
package com.yj.ecard.publics.http.model;

public class OneBuyDetailRequest extends BaseRequest{

	public int id;
}
