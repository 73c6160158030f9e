package com.yj.ecard.publics.http.model.request;

/**
 * Description: 兑换收货地址请求. Sent whole as the POST body. The token itself is not sent:
 * sign is DigestUtils.shortHash(token + userId + id + name), which the server checks.
 */
public class ExchangeAddressRequest {

    public int userId;
    /** 兑换条目id */
    public int id;
    public String name;
    public String phone;
    public String address;
    public String postalCode;
    /**
     * Signed over userId, id and name, so changing any of them afterwards fails the server's
     * check.
     */
    public String sign;
}
