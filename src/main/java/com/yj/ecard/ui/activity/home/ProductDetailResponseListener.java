/*
 * Parses the product detail reply. On status code 1 with data, it copies the fields that the
 * screen and ProductDetailHandler need into ProductDetailActivity, then fills its views. Codes 0
 * and 2, or code 1 without data, switch to the empty view. Any other code changes nothing and
 * leaves the loading view showing. It also schedules the gift message 121 and records history for
 * product type 2.
 */
package com.yj.ecard.ui.activity.home;

import android.graphics.Paint;
import android.view.View;

import com.yj.ecard.R;
import com.yj.ecard.business.mine.HistoryManager;
import com.yj.ecard.publics.http.model.BannerAndHeadlinesResponse;
import com.yj.ecard.publics.http.model.ProductDetailResponse;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.util.DialogUtil;
import com.yj.ecard.publics.util.JsonUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * 商品详情响应
 */
class ProductDetailResponseListener implements Response.Listener {
    final ProductDetailActivity activity;

    ProductDetailResponseListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject json) {
        ProductDetailResponse detailResponse = JsonUtils.fromJsonObject(json,
                ProductDetailResponse.class);

        // The parsed reply's status is dereferenced without a null check.
        switch (detailResponse.status.code) {
            case 1:
                activity.detailData = detailResponse.data;
                if (activity.detailData == null) {
                    activity.loadingView.setVisibility(View.GONE);
                    activity.emptyView.setVisibility(View.VISIBLE);
                    return;
                }
                // productId and imageUrl come from the activity, not from the reply, and overwrite
                // whatever the reply held.
                activity.detailData.productId = activity.productId;
                activity.detailData.imageUrl = activity.imageUrl;
                activity.styleList = activity.detailData.attStyle;
                activity.sizeList = activity.detailData.attSize;
                activity.priceList = activity.detailData.attPrice;
                activity.title = activity.detailData.mainTitle;
                activity.price = activity.detailData.myPrice;
                activity.companyName = activity.detailData.companyName;
                activity.companyId = activity.detailData.companyId;
                activity.sellerContact = activity.detailData.companyPhone;
                activity.needPay = activity.detailData.needPay;
                // The reply's cashAmont and freighDis are kept as balanceUsed and freightDis.
                // ProductDetailHandler forwards both to the payment page.
                activity.balanceUsed = activity.detailData.cashAmont;
                activity.freightDis = activity.detailData.freighDis;

                // Buy state is applied only for product types 1 and 3. For any other type, the
                // button keeps the clickability and text it already had.
                if (activity.productType == 1 || activity.productType == 3) {
                    activity.canBuy = activity.detailData.canBuy;
                    activity.canBuyDis = activity.detailData.canBuyDis;
                    // When canBuy is 1, the button is clickable with a red selector background.
                    // Any other value disables it with a gray shape. In both cases the label is
                    // canBuyDis, and appending "" turns a null into the text "null".
                    if (activity.canBuy == 1) {
                        activity.addCartButton.setClickable(true);
                        activity.addCartButton.setText(activity.canBuyDis + "");
                        activity.addCartButton.setBackgroundResource(R.drawable.selector_red_btn);
                    } else {
                        activity.addCartButton.setClickable(false);
                        activity.addCartButton.setText(activity.canBuyDis + "");
                        activity.addCartButton.setBackgroundResource(R.drawable.round_shape_gray);
                    }
                }

                if (activity.detailData.isShare == 1) { // 是否显示分享赚钱
                    activity.findViewById(R.id.btn_share_money).setVisibility(View.VISIBLE);
                }

                if (activity.detailData.isGift == 1) { // 是否有礼物红包
                    // After 3000 ms, ProductDetailHandler receives 121 and opens the red packet
                    // page for this product and company.
                    activity.handler.sendEmptyMessageDelayed(121, 3000);
                }

                // 如果规格都是null, 则隐藏属性选择控件
                if (activity.styleList == null && activity.sizeList == null) {
                    // The selector is hidden only when both lists are null. An empty but non-null
                    // list keeps it visible.
                    activity.splitView.setVisibility(View.GONE);
                    activity.styleSelectorView.setVisibility(View.GONE);
                }

                activity.titleView.setText(activity.title);
                activity.subTitleView.setText(activity.detailData.subTitle);
                activity.discountPriceView.setText("￥" + activity.price);
                activity.originalPriceView.setText("￥" + activity.detailData.originalPrice);
                // setFlags replaces every existing paint flag. That is why anti-aliasing is set
                // again together with the strike-through on the original price.
                activity.originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG |
                        Paint.ANTI_ALIAS_FLAG);
                activity.saleNumView.setText("销售量：" + activity.detailData.salesNum + "件");
                activity.freightDescView.setText("配送方式：" + activity.detailData.freighDis);
                activity.companyNameView.setText(activity.detailData.companyName + "");
                activity.companyAddressView.setText("地址：" + activity.detailData.companyAddress);

                List<BannerAndHeadlinesResponse.BannerBean> imageBeanList = activity.detailData.picList;
                if (imageBeanList != null && !imageBeanList.isEmpty()) {
                    // The first picture becomes logoUrl, which ProductDetailHandler sends as
                    // "logo". With no pictures, logoUrl keeps its earlier value and the gallery is
                    // not bound.
                    activity.logoUrl = imageBeanList.get(0).imageUrl;
                    activity.viewFlowHelper.bind(imageBeanList); // 初始化图片浏览器
                }

                DialogUtil.loadHtml(activity.detailWebView, activity.detailData.productContent);
                // The loading view is hidden only after every view above has been filled.
                activity.loadingView.setVisibility(View.GONE);

                // History is recorded with the activity's productId, the same value stamped onto
                // detailData above.
                if (activity.productType == 2) { // 添加到历史记录
                    HistoryManager.getInstance().AddHistory(activity, activity.productId);
                }
                break;
            // Code 2 falls through to code 0, so both show the empty view.
            case 2:
            case 0:
                activity.loadingView.setVisibility(View.GONE);
                activity.emptyView.setVisibility(View.VISIBLE);
                break;
        }
    }
}
