/*
 * Exchange order submission carrying product, payment type, quantity, note, delivery contact and
 * key fields on top of BaseRequest.
 */
package com.yj.ecard.publics.http.model;

public class ExchangeOrderSubmitRequest extends BaseRequest {

    public int productType;
    public int payType;
    public int proId;
    public int count;
    public String comName;
    public String note;

    public String realName;
    public String phone;
    public String address;

    public String phoneNum;

    public String key;

    public int num;
}
