/*
 * Adds a longitude and latitude pair, both doubles, to BaseRequest.
 */
package com.yj.ecard.publics.http.model.request;

import com.yj.ecard.publics.http.model.BaseRequest;

public class DailyAttendanceRequest extends BaseRequest {

    public double lng;
    public double lat;

}
