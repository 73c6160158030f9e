/*
 * Success handler for the company detail request. The parsed data fills in counts, name, banner
 * and logo, shows the share button and posts the gift task when their flags are 1, and feeds the
 * banner adapter. Grouped recommended products are flattened into one list of rows, each tagged
 * with its group index, and handed to a new RecommendAdapter. The grid then gets a fixed height
 * worked out from measured rows and group titles. A missing data block shows the empty view
 * instead.
 */
package com.yj.ecard.ui.activity.home;

import android.view.View;
import android.view.ViewGroup;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.CompanyDetailResponse;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;
import com.yj.ecard.publics.util.JsonUtils;
import com.yj.ecard.publics.util.ResourceUtils;
import com.yj.ecard.ui.adapter.RecommendAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class CompanyDetailResponseListener implements Response.Listener {
    final CompanyDetailActivity activity;

    CompanyDetailResponseListener(CompanyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object responses) {
        handleResponse((JSONObject)responses);
    }

    public void handleResponse(JSONObject response) {
        CompanyDetailResponse detailResponse = JsonUtils
                .fromJsonObject(response, CompanyDetailResponse.class);
        CompanyDetailResponse.CompanyDetailData data = detailResponse.data;
        if (null != data) {
            // The counts are joined to "" so that setText receives a String; an int would be read
            // as a resource id.
            activity.allCountView.setText(data.productCount + "");
            activity.newCountView.setText(data.newProductcount + "");
            ImageLoader.displayImage(activity, ImageSource.NETWORK, data.comPic,
                    R.drawable.icon_default_banner_560x280,
                    R.drawable.icon_default_banner_560x280, activity.companyPicView);
            ImageLoader.displayImage(activity, ImageSource.NETWORK, data.logo,
                    android.R.color.transparent, android.R.color.transparent,
                    activity.logoView);
            activity.companyNameView.setText(data.companyName + "");
            // Only a flag value of exactly 1 changes anything; other values leave the share button
            // as laid out and post no gift task.
            if (data.isCompanyshare == 1) {

                activity.findViewById(R.id.btn_share_money).setVisibility(View.VISIBLE);
            }
            if (data.isCompanygift == 1) {
                activity.postDelayedTask();
            }
            List<CompanyDetailResponse.RecommendPicBean> bannerList = data.recomPiclist;
            // A null banner list leaves the adapter's previous items untouched.
            if (null != bannerList) {
                activity.adapter.setItems(bannerList);
            }

            List<CompanyDetailResponse.RecommendProductBean> showData = new ArrayList<CompanyDetailResponse.RecommendProductBean>();
            int rowCount = 0;
            List<CompanyDetailResponse.RecommendProductBean> groupedData = data.recomProduct;
            if (null != groupedData) {
                int groupSize = groupedData.size();
                for (int group = 0; group < groupSize; group++) {
                    CompanyDetailResponse.RecommendProductBean groupBean = groupedData.get(group);
                    List<CompanyDetailResponse.ProductBean> proList = groupBean.proList;
                    // Groups with no products add no rows and no entries, but they still count in
                    // groupSize below.
                    if (null == proList || proList.isEmpty()) {
                        continue;
                    }
                    int proSize = proList.size();
                    // Two products share a grid row, so this counts ceil(size / 2); for example, 5
                    // products step i through 0, 2 and 4 and add 3 rows.
                    for (int i = 0; i < proSize; i = i + 2) {
                        rowCount++;
                    }
                    // Each product is copied into a RecommendProductBean that also carries its
                    // group's index, sort id and sort name and the company id, so one flat list
                    // holds both product and group details.
                    for (CompanyDetailResponse.ProductBean bean : proList) {
                        CompanyDetailResponse.RecommendProductBean prod = new CompanyDetailResponse.RecommendProductBean();
                        prod.section = group;
                        prod.sortId = groupBean.sortId;
                        prod.sortName = groupBean.sortName;
                        prod.proId = bean.proId;
                        prod.proName = bean.proName;
                        prod.picUrl = bean.picUrl;
                        prod.price = bean.price;
                        prod.marketPrice = bean.marketPrice;
                        prod.isGift = bean.isGift;
                        prod.comId = data.comId;
                        showData.add(prod);
                    }
                }
                RecommendAdapter recommendAdapter = new RecommendAdapter(
                        activity, showData);
                activity.gridView.setAdapter(recommendAdapter);
                // Size the grid to hold every row plus one title per group
                int height = 0;
                // With no products, the row height stays 0, and the grid keeps only the title
                // space and the extra padding.
                if (recommendAdapter.getCount() > 0) {
                    // Measures the first item to get one row height.
                    View view = recommendAdapter.getView(0, null, activity.gridView);
                    // Passing 0 for both specs means UNSPECIFIED, so the view reports its natural
                    // size.
                    view.measure(0, 0);
                    height = view.getMeasuredHeight();
                }

                // For example, a row height of 200 px, 3 rows, 2 groups and a title height of 40
                // px give 600 + 80 + 20 = 700 px; the 20 is a fixed extra.
                int gridHeight = height * rowCount + groupSize * ResourceUtils.getDimensionPixelSize(activity, R.dimen.group_title_height) + 20;
                ViewGroup.LayoutParams params = activity.gridView.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = gridHeight;
                activity.gridView.setLayoutParams(params);

            }
            // The loading view is hidden only on this branch; without data, it stays while the
            // empty view appears.
            activity.loadingView.setVisibility(View.GONE);
        } else {
            activity.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
