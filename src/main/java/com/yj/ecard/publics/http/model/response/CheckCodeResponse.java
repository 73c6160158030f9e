/*
 * Adds no fields to CommonResponse; only the type itself differs.
 */
package com.yj.ecard.publics.http.model.response;

public class CheckCodeResponse extends CommonResponse {

}
