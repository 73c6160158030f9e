package com.yj.ecard.publics.http.model;

public class SeckillPayResponse extends ExchangeOrderSubmitResponse {

    /**
     * Stays null unless the response carries a data object.
     */
    public SeckillPayData data;

    public static class SeckillPayData{
        public float needpay;
        /**
         * Title and order number default to empty strings, never null, when absent.
         */
        public String title = "";
        public String orderNum = "";
    }
}
