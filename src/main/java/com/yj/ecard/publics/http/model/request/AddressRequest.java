/*
 * Address request that declares token and userId itself instead of extending BaseRequest;
 * province, city and county are ints.
 */
package com.yj.ecard.publics.http.model.request;

public class AddressRequest {

    public String token;
    public int userId;
    public int isDefault;
    public String address;
    public String recName;
    public String recPhone;
    public int province;
    public int city;
    public int county;
    public int pageIndex;
    public int id;


}
