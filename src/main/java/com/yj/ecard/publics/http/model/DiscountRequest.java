/*
 * Request adding province, city and area ints to BaseRequest's fields.
 */
package com.yj.ecard.publics.http.model;

public class DiscountRequest extends BaseRequest {

    public int province;
    public int city;
    public int area;
}
