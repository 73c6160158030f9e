/*
 * Unpaged list of DayRecommendInfo items; the item fields match DayProductInfo, but there is no
 * isLast flag.
 */
package com.yj.ecard.publics.http.model;

import com.yj.ecard.publics.http.model.response.CommonResponse;

import java.util.List;

public class DayRecommendResponse extends CommonResponse {

    public List<DayRecommendInfo> dataList;

    public static class DayRecommendInfo {
        public int proId;
        public String title;
        public String imgUrl;
        public float marketPrice;
        public float price;
    }
}
