/*
 * Notice list request that carries only the fields inherited from BaseRequest.
 */
package com.yj.ecard.publics.http.model;

public class OneBuyNoticeRequest extends BaseRequest {
}
