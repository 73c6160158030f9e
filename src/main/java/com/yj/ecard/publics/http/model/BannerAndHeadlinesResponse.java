/*
 * Response with two separate lists, banner entries and headline entries, each of which carries an
 * id and a webUrl.
 */
package com.yj.ecard.publics.http.model;

import com.yj.ecard.publics.http.model.response.CommonResponse;

import java.io.Serializable;
import java.util.List;

public class BannerAndHeadlinesResponse extends CommonResponse {

    public List<BannerBean> bannerList;
    public List<HeadlinesBean> headlinesList;

    /**
     * ProductDetailResponse.ProductDetailData also uses this type as the element of its picList.
     */
    public static class BannerBean implements Serializable {

        /**
         * Fixed at 1L, so older Java-serialized BannerBean data stays readable after fields are
         * added, with the new fields left at their defaults.
         */
        private static final long serialVersionUID = 1L;
        public int id;
        public int width;
        public int height;
        public String imageUrl;
        public String webUrl;
    }

    public static class HeadlinesBean {
        public int id;
        public String title;
        public String webUrl;
    }
}
