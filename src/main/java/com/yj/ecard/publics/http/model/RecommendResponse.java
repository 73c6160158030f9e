/*
 * Response model whose payload is a list of RecommendBean entries, added on top of what
 * CommonResponse carries.
 */
package com.yj.ecard.publics.http.model;

import com.yj.ecard.publics.http.model.response.CommonResponse;

import java.util.List;

public class RecommendResponse extends CommonResponse {



    public List<RecommendBean> recommendList;

    /**
     * One recommended entry; both prices are kept as strings, so any arithmetic on them needs
     * parsing first.
     */
    public static class RecommendBean{
        public int id;
        public String title;
        public String imageUrl;
        public String originalPrice;
        public String discountPrice;
        public int width;
        public int height;
        public String webUrl;
    }


}
