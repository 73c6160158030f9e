package com.yj.ecard.publics.http.model.response;

/**
 * Description: 可提现余额返回模型. data may be null.
 */
public class WithdrawBalanceResponse extends CommonResponse {

    public WithdrawBalanceData data;

    /**
     * A double, so the amount can hold fractions of the currency unit.
     */
    public static class WithdrawBalanceData {
        /** 可提现金额 */
        public double canT;
    }
}
