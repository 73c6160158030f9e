/*
 * Request carrying a single city id on top of the BaseRequest fields.
 */
package com.yj.ecard.publics.http.model;

public class SelectCityRequest extends BaseRequest {

    public int cityId;

}
