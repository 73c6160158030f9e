/*
 * Order statement: data holds totals, an address and productGroup, which is a list of per-company
 * groups, each with freight and its own productList. ProductInfo has the same fields as
 * OrderListResponse.OrderInfo, and ResponseData is also the type that OrderSubmitRequest carries
 * as proData.
 */
package com.yj.ecard.publics.http.model;

import com.yj.ecard.publics.http.model.response.CommonResponse;
import com.yj.ecard.publics.model.AddressBean;

import java.io.Serializable;
import java.util.List;

public class OrderStatementResponse extends CommonResponse {

    public ResponseData data;

    public static class ProductInfo implements Serializable {

        private static final long serialVersionUID = 1L;
        public String title;
        public String subTitle;
        public float price;
        public float marketPrice;
        public int count;
        public String picUrl;
        public String orderNum;
        public int proId;
        public String comName;
    }

    public static class ProductGroupInfo implements Serializable {

        private static final long serialVersionUID = 1L;
        public int companyId;
        public String companyName;
        public float feightPrice;
        public String feightDesc;
        public List<ProductInfo> productList;
    }

    public static class ResponseData implements Serializable {

        private static final long serialVersionUID = 1L;
        /**
         * count, allPrice, cashAmont and needPay are stored as given; no arithmetic in this class
         * ties them together.
         */
        public int count;
        public float allPrice;
        public float cashAmont;
        public float needPay;
        public List<ProductGroupInfo> productGroup;
        public AddressBean addressInfo;
        public String orderNum;
    }
}
