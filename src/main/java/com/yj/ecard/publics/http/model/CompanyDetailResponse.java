/*
 * Response for one company: data holds counts, images and the name, plus two lists, recommended
 * products and recommended pictures. Each recommended product can nest a proList of plain
 * ProductBean items, which gives a two-level structure.
 */
package com.yj.ecard.publics.http.model;

import com.yj.ecard.publics.http.model.response.CommonResponse;

import java.io.Serializable;
import java.util.List;

public class CompanyDetailResponse extends CommonResponse {

    public CompanyDetailData data;

    /**
     * This class is not Serializable, unlike the three bean types it holds.
     */
    public static class CompanyDetailData {
        public int productCount;
        public int newProductcount;
        public int isCompanyshare;
        public int isCompanygift;
        public int comId;
        public String logo;
        public String comPic;
        public String companyName;
        public List<RecommendProductBean> recomProduct;
        public List<RecommendPicBean> recomPiclist;
    }

    public static class RecommendProductBean implements Serializable {

        /**
         * Because proList holds ProductBean objects, Java serialization of this bean also
         * serializes every nested ProductBean.
         */
        private static final long serialVersionUID = 1L;
        public int proId;
        public String proName;
        public float marketPrice;
        public float price;
        public String picUrl;
        public int isGift;
        /**
         * Nested items repeat the outer bean's id, name, price, picture and gift fields, but they
         * have no section, sort or company fields.
         */
        public List<ProductBean> proList;
        public int section;
        public String sortName;
        public int sortId;
        public int comId;
    }

    public static class ProductBean implements Serializable {

        private static final long serialVersionUID = 1L;
        public int proId;
        public String proName;
        public float marketPrice;
        public float price;
        public String picUrl;
        public int isGift;
    }

    public static class RecommendPicBean implements Serializable {

        private static final long serialVersionUID = 1L;
        public int proId;
        public String picUrl;
    }
}
