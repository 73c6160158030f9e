/*
 * Order detail response whose productInfo reuses OrderListResponse.OrderGroupInfo, alongside the
 * address, amounts and add time.
 */
package com.yj.ecard.publics.http.model;

import com.yj.ecard.publics.http.model.response.CommonResponse;
import com.yj.ecard.publics.model.AddressBean;

public class OrderDetailResponse extends CommonResponse {

    public OrderDetailData data;

    public static class OrderDetailData {
        public AddressBean addressInfo;
        public OrderListResponse.OrderGroupInfo productInfo;
        public float needPay;
        public String addTime;
        public float cashAmont;
    }
}
