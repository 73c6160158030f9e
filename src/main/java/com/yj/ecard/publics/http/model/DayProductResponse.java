/*
 * One page of DayProductInfo items, each with an id, title, image, market price and sale price,
 * plus an isLast flag.
 */
package com.yj.ecard.publics.http.model;

import com.yj.ecard.publics.http.model.response.CommonResponse;

import java.util.List;

public class DayProductResponse extends CommonResponse {

    public boolean isLast;
    public List<DayProductInfo> dataList;

    public static class DayProductInfo {

        public int proId;
        public String title;
        public String imgUrl;
        public float marketPrice;
        public float price;
    }
}
