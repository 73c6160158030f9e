/*
 * One page of DiscountInfo posts with an isLast flag; each post carries author, area, sort, view
 * count and a picList of sized DiscountPic images.
 */
package com.yj.ecard.publics.http.model;

import com.yj.ecard.publics.http.model.response.CommonResponse;

import java.util.List;

public class DiscountListResponse extends CommonResponse {

    /**
     * The explicit false matches Java's default for a boolean field, so removing it changes
     * nothing.
     */
    public boolean isLast = false;
    public List<DiscountInfo> dataList;

    public static class DiscountInfo {
        public int id;
        public String title;
        public String content;
        public String pubTime;
        public String userName;
        public String userPic;
        public int level;
        public String area;
        public String sortName;
        public int viewCount;
        public List<DiscountPic> picList;
        public int type;
        public String linkUrl;
    }

    public static class DiscountPic {
        public int width;
        public int height;
        public String picUrl;
    }
}
