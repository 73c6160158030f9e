/*
 * Withdrawal request: the amount field amont is a float, and the other three fields are strings.
 */
package com.yj.ecard.publics.http.model.request;

import com.yj.ecard.publics.http.model.BaseRequest;

/**
 *Description: TODO<提现请求模型>
 */

public class WithdrawRequest extends BaseRequest {

    public float amont;
    public String obank;
    public String realName;
    public String cardNum;
}
