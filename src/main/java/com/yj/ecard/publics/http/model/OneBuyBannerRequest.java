/*
 * Banner list request that carries only the fields it inherits from BaseRequest.
 */
package com.yj.ecard.publics.http.model;

public class OneBuyBannerRequest extends BaseRequest {

}
