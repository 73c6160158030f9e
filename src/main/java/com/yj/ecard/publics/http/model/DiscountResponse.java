/*
 * Response with three separate lists, cheap items, shops and discounts, each entry carrying an id,
 * image URL, title, web URL and pixel size.
 */
package com.yj.ecard.publics.http.model;

import com.yj.ecard.publics.http.model.response.CommonResponse;

import java.util.List;

public class DiscountResponse extends CommonResponse {

    public List<CheapBean> cheapList;
    public List<ShopBean> shopList;
    public List<DiscountBean> discountList;

    public static class DiscountBean {
        public int id;
        public String imageUrl;
        public String title;
        /**
         * Both prices here are Strings, unlike the float prices in the other models, so this class
         * holds no numeric value to calculate with.
         */
        public String discountPrice;
        public String originalPrice;
        public String webUrl;
        public int width;
        public int height;
    }

    /**
     * Only CheapBean adds describe, label and a company id to the fields it shares with the other
     * two beans.
     */
    public static class CheapBean {
        public int id;
        public String imageUrl;
        public String title;
        public String describe;
        public String label;
        public int width;
        public int height;
        public String webUrl;

        public int conpanyId;
    }

    public static class ShopBean {
        public int id;
        public String imageUrl;
        public String title;
        public int width;
        public int height;
        public String webUrl;
    }
}
