/*
 * Request adding a recomId to BaseRequest's userId and token.
 */
package com.yj.ecard.publics.http.model;

public class DayRecommendRequest extends BaseRequest {

    public int recomId;
}
