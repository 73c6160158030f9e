/*
 * Gathers the data for the home tab and pushes each piece to the IHomeTabExecutor supplied at
 * construction. loadData builds the eight shortcut options locally and delivers them at once. It
 * then starts three independent server requests, for banners and headlines, discounts, and
 * recommendations. Their callbacks reach the executor in whatever order the responses arrive.
 * Location and login are read through the stored Context each time a request is built. The error
 * handlers are empty, so a failed section keeps whatever it showed before.
 */
package com.yj.ecard.business.home;

import android.content.Context;

import com.yj.ecard.R;
import com.yj.ecard.business.common.CommonManager;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.http.model.BannerAndHeadlinesRequest;
import com.yj.ecard.publics.http.model.BannerAndHeadlinesResponse;
import com.yj.ecard.publics.http.model.DiscountRequest;
import com.yj.ecard.publics.http.model.DiscountResponse;
import com.yj.ecard.publics.http.model.RecommendRequest;
import com.yj.ecard.publics.http.model.RecommendResponse;
import com.yj.ecard.publics.http.request.ApiClient;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.http.volley.VolleyError;
import com.yj.ecard.publics.model.HomeOptionBean;
import com.yj.ecard.publics.util.JsonUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Home控制器
 */

public class HomeTabController {

    IHomeTabExecutor mIHomeTabExecutor;
    private Context mContext;

    public HomeTabController(Context context, IHomeTabExecutor executor) {
        this.mContext = context;
        this.mIHomeTabExecutor = executor;
    }

    /**
     * The option list comes first because it needs no network. The three requests run
     * concurrently, and none waits on another.
     */
    public void loadData() {
        loadOptionList();
        loadBannerAndHeadlines();
        loadDiscountList();
        loadRecommendList();
    }

    /**
     * Parallel to titleResIds: entry i of each array describes the same option, so both must keep
     * the same length and order.
     */
    private static final int[] iconResIds = {
            R.drawable.icon_option1, R.drawable.icon_option2,
            R.drawable.icon_option3, R.drawable.icon_option4,
            R.drawable.icon_option5, R.drawable.icon_option6,
            R.drawable.icon_option7, R.drawable.icon_option8,
    };

    private static final int[] titleResIds = {
            R.string.home_option_1, R.string.home_option_2,
            R.string.home_option_3, R.string.home_option_4,
            R.string.home_option_5, R.string.home_option_6,
            R.string.home_option_7, R.string.home_option_8
    };

    /**
     * Pairs the two arrays by index over the icon array's length. For example, i = 0 gives a bean
     * with id 0, icon_option1 and home_option_1, and eight beans result in all.
     */
    public void loadOptionList() {
        List<HomeOptionBean> dataList = new ArrayList<>();
        int length = iconResIds.length;
        for (int i = 0; i < length; i++) {
            dataList.add(new HomeOptionBean(i, iconResIds[i], titleResIds[i]));
        }
        mIHomeTabExecutor.showOptionView(dataList);
    }

    /**
     * 首页Banner和头条
     */
    public void loadBannerAndHeadlines() {
        BannerAndHeadlinesRequest request = new BannerAndHeadlinesRequest();
        // The request's area field is filled from the county stored by CommonManager.
        request.area = CommonManager.getInstance().getCounty(mContext);
        request.city = CommonManager.getInstance().getCity(mContext);
        request.province = CommonManager.getInstance().getProvince(mContext);
        request.userId = UserManager.getInstance().getUserId(mContext);
        request.token = UserManager.getInstance().getToken(mContext);
        ApiClient.getInstance().postBannerAndHeadlines(request, new
                Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Unlike the other loads, no status code is checked here; both lists are
                        // passed on for every response delivered to this listener.
                        BannerAndHeadlinesResponse res = JsonUtils.fromJsonObject(response, BannerAndHeadlinesResponse.class);
                        mIHomeTabExecutor.showBannerView(res.bannerList);
                        mIHomeTabExecutor.showHeadlinesView(res.headlinesList);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
    }

    /**
     * 首页折扣、特价及店铺列表
     */
    public void loadDiscountList() {
        DiscountRequest request = new DiscountRequest();
        request.area = CommonManager.getInstance().getCounty(mContext);
        request.city = CommonManager.getInstance().getCity(mContext);
        request.province = CommonManager.getInstance().getProvince(mContext);
        request.userId = UserManager.getInstance().getUserId(mContext);
        request.token = UserManager.getInstance().getToken(mContext);
        ApiClient.getInstance().postDiscount(request, new
                Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        DiscountResponse res = JsonUtils.fromJsonObject(response, DiscountResponse.class);
                        // Only code 1 updates the view, and the three lists from the one response
                        // go to their sections in this order.
                        switch (res.status.code) {
                            case 1:
                                mIHomeTabExecutor.showDiscountView(res.discountList);
                                mIHomeTabExecutor.showCheapView(res.cheapList);
                                mIHomeTabExecutor.showShopView(res.shopList);
                                break;
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
    }

    /**
     * 首页推荐列表
     */
    public void loadRecommendList() {
        RecommendRequest request = new RecommendRequest();
        // Recommendations are requested with only user id and token, without the location fields
        // the other two requests send.
        request.userId = UserManager.getInstance().getUserId(mContext);
        request.token = UserManager.getInstance().getToken(mContext);
        ApiClient.getInstance().postRecommend(request, new
                Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        RecommendResponse res = JsonUtils.fromJsonObject(response, RecommendResponse.class);
                        switch (res.status.code) {
                            case 1:
                                mIHomeTabExecutor.showRecommendView(res.recommendList);
                                break;
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
    }
}
