/*
 * Request carrying only the userId and token inherited from BaseRequest.
 */
package com.yj.ecard.publics.http.model;

public class ApplyInfoRequest extends BaseRequest {

}
