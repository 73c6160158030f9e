/*
 * Request with an area id and a longitude and latitude pair, both doubles.
 */
package com.yj.ecard.publics.http.model.request;

import com.yj.ecard.publics.http.model.BaseRequest;

public class AreaIdRequest extends BaseRequest {

    public int areaId;
    public double lng;
    public double lat;


}
