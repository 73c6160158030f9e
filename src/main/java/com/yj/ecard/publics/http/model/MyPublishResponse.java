/*
 * One page of MyPublishInfo posts with an isLast flag, each post holding content, time, sort,
 * status text and one sized picture.
 */
package com.yj.ecard.publics.http.model;

import com.yj.ecard.publics.http.model.response.CommonResponse;

import java.util.List;

public class MyPublishResponse extends CommonResponse {

    public boolean isLast;
    public List<MyPublishInfo> dataList;

    public static class MyPublishInfo {
        public int id;
        /**
         * Despite its name, picUrl is a PublishPic object holding one sized image, not a URL
         * string.
         */
        public PublishPic picUrl;
        public String content;
        public String pubTime;
        public String sortName;
        public String statusDis;
    }

    public static class PublishPic {
        public int width;
        public int height;
        public String picUrl;
    }
}
