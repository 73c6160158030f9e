/*
 * Callbacks through which HomeTabController delivers each home section's list. showOptionView is
 * fed from local resources and the rest from server responses, so calls may arrive in any order.
 */
package com.yj.ecard.business.home;

import com.yj.ecard.publics.http.model.BannerAndHeadlinesResponse;
import com.yj.ecard.publics.http.model.DiscountResponse;
import com.yj.ecard.publics.http.model.RecommendResponse;
import com.yj.ecard.publics.model.HomeOptionBean;

import java.util.List;

public interface IHomeTabExecutor {
    void showOptionView(List<HomeOptionBean> dataList);
    void showBannerView(List<BannerAndHeadlinesResponse.BannerBean> bannerList);
    void showHeadlinesView(List<BannerAndHeadlinesResponse.HeadlinesBean> headlinesList);
    /**
     * These three are called together from a single discount response.
     */
    void showDiscountView(List<DiscountResponse.DiscountBean> discountList);
    void showCheapView(List<DiscountResponse.CheapBean> cheapList);
    void showShopView(List<DiscountResponse.ShopBean> shopList);
    void showRecommendView(List<RecommendResponse.RecommendBean> recommendList);
}
