/*
 * Response wrapping one ApplyInfo record in data, which is null on a fresh instance until
 * something sets it.
 */
package com.yj.ecard.publics.http.model;

import com.yj.ecard.publics.http.model.response.CommonResponse;

public class ApplyInfoResponse extends CommonResponse {
    public ApplyInfo data;

    public static class ApplyInfo {
        // 店铺名称
        public String shopName;
        // 主营范围
        public String sortName;
        /**
         * Numeric status whose text form travels separately in statusDis; nothing in this class
         * keeps the two in step.
         */
        public int status;
        // 地址
        public String address;
        // 姓名
        public String contact;
        // 电话
        public String phone;
        // 营业执照
        public String shopLicenseurl;
        // 身份证正面
        public String cardPositiveurl;
        // 身份证反面
        public String cardOppositeurl;
        public String statusDis;
    }
}
