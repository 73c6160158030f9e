/*
 * Response for one post: the author's name, picture and level, plus sort, time, content, phone and
 * a picList of sized images.
 */
package com.yj.ecard.publics.http.model;

import com.yj.ecard.publics.http.model.response.CommonResponse;

import java.util.List;

public class PublishDetailResponse extends CommonResponse {
    public PublishDetailInfo data;

    public static class PublishDetailInfo {
        public String sortName;
        public String userName;
        public String userPic;
        public String pubTime;
        public String content;
        /**
         * MyPublishInfo holds a single PublishPic, but this field is a list of PublishDetailPic
         * with the same three fields.
         */
        public List<PublishDetailPic> picList;
        public String phone;
        public int level;
    }

    public static class PublishDetailPic {
        public int width;
        public int height;
        public String picUrl;
    }
}
