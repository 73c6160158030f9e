/*
 * Request adding province, city and area ints to BaseRequest's userId and token.
 */
package com.yj.ecard.publics.http.model;

public class BannerAndHeadlinesRequest extends BaseRequest {

    public int province;
    public int city;
    /** 区县 */
    public int area;
}
