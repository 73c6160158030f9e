/*
 * Exchange item detail response; marketPrice is a boxed Double, so unlike the primitive fields it
 * stays null when unset, and unboxing it then throws a NullPointerException.
 */
package com.yj.ecard.publics.http.model.response;

import com.yj.ecard.publics.model.ExchangePicBean;

import java.util.List;

/**
 *Description: TODO<兑换商品详情模型>
 */

public class ExchangeDetailResponse extends CommonResponse {


    public int id;
    public String title;
    public Double marketPrice;
    public List<ExchangePicBean> picList;
    public String content;
    public String Introduction;
    public int inventory;
    public boolean canExchange;
    public boolean isMailed;

}
