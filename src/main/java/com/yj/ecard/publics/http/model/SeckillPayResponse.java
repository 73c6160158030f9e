/*
 * Payment response wrapping a SeckillPayData, whose title and orderNum start as empty strings
 * instead of null.
 */
package com.yj.ecard.publics.http.model;

public class SeckillPayResponse extends com.yj.ecard.publics.http.model.response.CommonResponse {

    public SeckillPayData data;

    public static class SeckillPayData{
        public float needpay;
        public String title = "";
        public String orderNum = "";
    }
}
