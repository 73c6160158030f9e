/*
 * Product detail response: data carries buyability, titles, content, freight, company and price
 * fields, plus lists of pictures, sizes, styles and prices for each combination. Pictures reuse
 * BannerAndHeadlinesResponse.BannerBean, and every nested type here is Serializable with a fixed
 * serialVersionUID of 1L.
 */
package com.yj.ecard.publics.http.model;

import com.yj.ecard.publics.http.model.response.CommonResponse;

import java.io.Serializable;
import java.util.List;

public class ProductDetailResponse extends CommonResponse {


    public ProductDetailData data;

    public static class ProductDetailData implements Serializable {

        /**
         * Changing this value makes Java serialization reject streams written under the old value
         * with an InvalidClassException.
         */
        private static final long serialVersionUID = 1L;
        // 是否可购买 1 可购买 0 不可购买
        public int canBuy;
        //错误描述
        public String canBuyDis;
        //适用商品样式图片
        public String imageUrl;

        //主要用于兑换
        public String companyAddress;
        public int productId;
        public String mainTitle;
        public String subTitle;
        public String productContent;
        //运费
        public float freight;
        //运费描述
        public String freighDis;
        public List<BannerAndHeadlinesResponse.BannerBean> picList;
        /**
         * The size and style lists each give an attId and attName; attStyle also adds an image.
         */
        public List<AttSizeBean> attSize;
        public List<AttStyleBean> attStyle;
        public int companyId;
        public float cashAmont;
        public String companyName;
        public int productType;
        /**
         * Each entry pairs a combination string with its own price and inventory, so the price can
         * differ from one variant to another.
         */
        public List<AttPriceBean> attPrice;
        public String companyPhone;
        public float originalPrice;
        public float myPrice;
        public int isShare;
        public int salesNum;
        public int isGift;
        //需要支付的金额
        public float needPay;
    }

    public static class AttSizeBean implements Serializable {
        private static final long serialVersionUID = 1L;
        public int attId;
        public String attName;
    }

    public static class AttStyleBean implements Serializable {
        private static final long serialVersionUID = 1L;
        public int attId;
        public String attImage;
        public String attName;
    }

    public static class AttPriceBean implements Serializable {

        private static final long serialVersionUID = 1L;
        //价格描述
        public String comName;
        public int inventory;
        public float price;
        //样式,尺寸组合
        public String combination;

    }
}
