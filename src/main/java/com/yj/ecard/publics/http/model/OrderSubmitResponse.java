/*
 * Response whose data gives orderNums, the amounts, and an order title and description; orderNums
 * is a single String field.
 */
package com.yj.ecard.publics.http.model;

import com.yj.ecard.publics.http.model.response.CommonResponse;

public class OrderSubmitResponse extends CommonResponse {


    public OrderSubmitData data;

    public static class OrderSubmitData {
        public String orderNums;
        public float payAmont;
        public float cashAmont;
        public float needPay;
        public String orderTitle;
        public String orderDesc;
    }
}
