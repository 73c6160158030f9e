/*
 * Builds a daily-sale screen for the recommendation id passed as the "id" extra. It sends three
 * requests: banner, recommended items, and the first page of products. Each request carries the
 * same user id, token and recomId and has its own response/error listener pair that receives this
 * activity. The package-visible scroll view and loading view are left for those listeners.
 */
package com.yj.ecard.ui.activity.home;

import android.os.Bundle;
import android.view.View;

import com.yj.ecard.R;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.http.model.DayBannerRequest;
import com.yj.ecard.publics.http.model.DayProductRequest;
import com.yj.ecard.publics.http.model.DayRecommendRequest;
import com.yj.ecard.publics.http.request.ApiClient;
import com.yj.ecard.ui.activity.base.BaseActivity;
import com.yj.ecard.ui.views.scrollview.ScrollViewExtend;

public class DailySaleActivity extends BaseActivity {
    /**
     * Read once in setupViews before any load. A missing extra leaves it 0, and all three requests
     * then carry 0.
     */
    private int recomId;
    ScrollViewExtend rootScrollView;
    View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_daily_sale);
        setupViews();
    }

    private void setupViews() {
        recomId = getIntent().getIntExtra("id", 0);
        loadingView = findViewById(R.id.l_loading_rl);
        rootScrollView = (ScrollViewExtend) findViewById(R.id.sv_root);
        // The three requests go out one after another, and none waits for another's listener.
        // Their responses therefore cannot be assumed to arrive in this order.
        loadBanner();
        loadRecommend();
        loadProducts();
    }

    private void loadBanner() {
        DayBannerRequest dayBannerRequest = new DayBannerRequest();
        dayBannerRequest.userId = UserManager.getInstance().getUserId(this);
        dayBannerRequest.token = UserManager.getInstance().getToken(this);
        dayBannerRequest.recomId = recomId;
        ApiClient.getInstance().postDayBanner(dayBannerRequest, new DayBannerResponseListener(this), new DayBannerErrorListener(this));
    }

    private void loadRecommend() {
        DayRecommendRequest dayRecommendRequest = new DayRecommendRequest();
        dayRecommendRequest.userId = UserManager.getInstance().getUserId(this);
        dayRecommendRequest.token = UserManager.getInstance().getToken(this);
        dayRecommendRequest.recomId = recomId;
        ApiClient.getInstance().postDayRecommend(dayRecommendRequest, new DayRecommendResponseListener(this), new DayRecommendErrorListener(this));
    }

    private void loadProducts() {
        DayProductRequest dayProductRequest = new DayProductRequest();
        dayProductRequest.userId = UserManager.getInstance().getUserId(this);
        dayProductRequest.token = UserManager.getInstance().getToken(this);
        dayProductRequest.recomId = recomId;
        // Only page 1 is requested. This class keeps no page counter, so any further pages must be
        // requested elsewhere.
        dayProductRequest.pageIndex = 1;
        ApiClient.getInstance().postDayProductList(dayProductRequest, new DayProductResponseListener(this), new DayProductErrorListener(this));
    }
}
