/*
 * Balance response whose single myamont field is a double, defaulting to 0.0.
 */
package com.yj.ecard.publics.http.model.response;

/**
 *Description: TODO<余额信息接口返回模型>
 */

public class BalanceResponse extends CommonResponse {
    public double myamont;

}
