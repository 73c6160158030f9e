/*
 * Paged request for past draws, where pageIndex chooses the page the server returns.
 */
package com.yj.ecard.publics.http.model;

public class OneBuyHistoryRequest extends BaseRequest {


	public int pageIndex;
}
