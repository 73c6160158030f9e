/*
 * Response whose data holds an orderNum, title and needPay; ExchangeOrderSubmitResponse inherits
 * it unchanged.
 */
package com.yj.ecard.publics.http.model;

import com.yj.ecard.publics.http.model.response.CommonResponse;

public class OrderSubmitResponse1 extends CommonResponse {

    public OrderSubmitData1 data;

    public static class OrderSubmitData1 {
        public String orderNum;
        public String title;
        public float needPay;
    }
}
