/*
 * One page of orders grouped by company: each OrderGroupInfo carries one orderNum, company
 * details, status codes, a total, freight and a productList of OrderInfo lines. Both nested types
 * are Serializable with a fixed serialVersionUID, so a whole group serializes together with its
 * lines.
 */
package com.yj.ecard.publics.http.model;

import com.yj.ecard.publics.http.model.response.CommonResponse;

import java.io.Serializable;
import java.util.List;

public class OrderListResponse extends CommonResponse {


    public List<OrderGroupInfo> dataList;
    public boolean isLast;

    public static class OrderGroupInfo implements Serializable {

        private static final long serialVersionUID = 1L;
        public String orderNum;
        /**
         * productNum is a separate count, and nothing here keeps it equal to the size of
         * productList.
         */
        public int productNum;
        public int companyId;
        public String companyName;
        public String companyPhone;
        //订单完成 0未完成 ,1申请退款中，2已退款
        public int orderComplete;
        //订单类型 1 普通订单 2 兑换订单
        public int orderType;
        //发货类型 0待付款：1待发货，2待收货
        public int deliveryStatus;
        //支付类型 1-余额 2-微信 3-支付宝
        public int payStatus;
        public float allPay;
        public float feightPrice;
        public String feightDesc;
        public String statusDesc;
        public List<OrderInfo> productList;
    }

    public static class OrderInfo implements Serializable {

        private static final long serialVersionUID = 1L;
        public String orderNum;
        public int proId;
        public String title;
        public String picUrl;
        public String subTitle;
        public int count;
        public float marketPrice;
        public float price;
        public String comName;
    }
}
