/*
 * Response type that adds no fields to CommonResponse; only the class itself distinguishes the
 * call.
 */
package com.yj.ecard.publics.http.model;

import com.yj.ecard.publics.http.model.response.CommonResponse;

public class SelectCityResponse extends CommonResponse {



}
