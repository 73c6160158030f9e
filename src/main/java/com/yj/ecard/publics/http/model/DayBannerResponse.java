/*
 * Response with a list of DayBannerInfo banners, each giving a width, height, title, link and
 * image URL.
 */
package com.yj.ecard.publics.http.model;

import com.yj.ecard.publics.http.model.response.CommonResponse;

import java.util.List;

public class DayBannerResponse extends CommonResponse {

    public List<DayBannerInfo> dataList;

    public static class DayBannerInfo {
        public int width;
        public int height;
        public String title;
        public String linkUrl;
        public String imgUrl;
    }
}
