package com.yj.ecard.publics.http.model.request;

/**
 * Description: 兑换商品详情请求. Note the lower-case "username".
 */
public class ExchangeDetailRequest {

    /**
     * Lower-case, unlike userName elsewhere. Renaming it changes the parameter sent.
     */
    public String username;
    public int id;
}
