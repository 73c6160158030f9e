/*
 * Reply to an apply request; it adds nothing beyond CommonResponse.
 */
package com.yj.ecard.publics.http.model;

import com.yj.ecard.publics.http.model.response.CommonResponse;

public class ApplyResponse extends CommonResponse {
}
