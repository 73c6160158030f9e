/*
 * One page of DailyInfo entries with an isLast flag; it extends BaseRequest, so it also carries
 * userId and token fields.
 */
package com.yj.ecard.publics.http.model;

import java.util.List;

public class DailyListResponse extends BaseRequest {

    public boolean isLast;
    public List<DailyInfo> dataList;

    public static class DailyInfo {
        public int comId;
        public String imgUrl;
        public String title;
        public int width;
        public int height;
        public int sellCount;

    }
}
