/*
 * One page of shops, where each ShopInfo nests its own ProductInfo and TagInfo lists; isLast is
 * explicitly initialised to false, which matches Java's default for a boolean field.
 */
package com.yj.ecard.publics.http.model;

import com.yj.ecard.publics.http.model.response.CommonResponse;

import java.util.List;

public class ShopListResponse extends CommonResponse {

    public boolean isLast = false;
    public List<ShopInfo> dataList;


    public static class ShopInfo{
        public int id;
        public String title;
        public String logoImg;
        /**
         * isShare and isGift are ints, not booleans, so callers compare them against numbers.
         */
        public int isShare;
        public int isGift;
        public String shareDis;
        public String sharePic;
        public String newProductpic;
        public String giftPic;
        public String recomPic;
        public List<ProductInfo> productList;
        public List<TagInfo> tagList;
    }

    public static class ProductInfo{
        public int id;
        public String imgUrl;
    }

    public static class TagInfo{
        public String tagTitle;
    }


}
