/*
 * Request type that adds no fields to BaseRequest; only the class itself marks the call.
 */
package com.yj.ecard.publics.http.model.request;

import com.yj.ecard.publics.http.model.BaseRequest;

public class TelAdListRequest extends BaseRequest {


}
