package com.yj.ecard.business.main;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.yj.ecard.R;
import com.yj.ecard.business.common.CommonManager;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.http.model.BannerAndHeadlinesResponse;
import com.yj.ecard.publics.http.model.request.BalanceRequest;
import com.yj.ecard.publics.http.model.request.BannerRequest;
import com.yj.ecard.publics.http.model.request.DailyAttendanceRequest;
import com.yj.ecard.publics.http.model.request.SeckillRequest;
import com.yj.ecard.publics.http.model.response.BalanceResponse;
import com.yj.ecard.publics.http.model.response.CommonResponse;
import com.yj.ecard.publics.http.model.response.DailyAttendanceResponse;
import com.yj.ecard.publics.http.model.response.SeckillResponse;
import com.yj.ecard.publics.http.request.ApiClient;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.http.volley.VolleyError;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;
import com.yj.ecard.publics.util.JsonUtils;
import com.yj.ecard.publics.util.ToastUtils;
import com.yj.ecard.ui.views.viewflow.BannerHost;

import org.json.JSONObject;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 首页Tab管理: balance, banners, the flash-sale item and the daily sign-in of the home tab.
 */
public class HomeTabManager {

    /**
     * volatile for the double-checked getInstance below.
     */
    private static volatile HomeTabManager mHomeTabManager;

    /**
     * Codes sent to the home screen's handler: 200 shows the content, 500 keeps the loading view.
     */
    public static final int onSuccess = 200;
    public static final int onFailure = 500;

    private HomeTabManager() {
    }

    public static HomeTabManager getInstance() {
        if (mHomeTabManager == null) {
            synchronized (HomeTabManager.class) {
                if (mHomeTabManager == null) {
                    mHomeTabManager = new HomeTabManager();
                }
            }
        }
        return mHomeTabManager;
    }

    /**
     * 获取帐户余额. On status 1 the balance is stored (as "￥x.xx", the form the other screens
     * show) and written to balanceView with the yuan suffix; any other reply or an error leaves
     * the cached text in place.
     */
    public void getBalanceData(final Context context, final TextView balanceView) {
        BalanceRequest request = new BalanceRequest();
        request.userId = UserManager.getInstance().getUserId(context);
        request.userName = UserManager.getInstance().getUserName(context);
        request.passWord = UserManager.getInstance().getPassword(context);
        ApiClient.getInstance().getBalance(request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                BalanceResponse res = JsonUtils.fromJsonObject(response, BalanceResponse.class);
                if (res != null && res.status != null && res.status.code == 1) {
                    // Always two decimals. For example, 12.5 gives "12.50" and 3 gives "3.00", so
                    // the stored value is "￥12.50" and the view shows "12.50元". DecimalFormat
                    // rounds half-even by default.
                    String amount = new DecimalFormat("0.00").format(res.myamont);
                    // Stored before the view is touched, so the new balance is kept even when
                    // balanceView is null.
                    UserManager.getInstance().setBalance(context, "￥" + amount);
                    if (balanceView != null) {
                        balanceView.setText(amount + "元");
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }, false);
    }

    /**
     * Banner list of the home tab for the stored region. The banners go to bannerHost; handler
     * gets 200 once the reply is in (the content is shown even with no banner) and 500 when the
     * list could not be fetched.
     */
    public void getBannerData(Context context, final Handler handler, final BannerHost bannerHost) {
        BannerRequest request = new BannerRequest();
        request.province = CommonManager.getInstance().getProvince(context);
        request.city = CommonManager.getInstance().getCity(context);
        // The field named country receives the county from CommonManager, as in getSeckillData.
        request.country = CommonManager.getInstance().getCounty(context);
        request.areaId = CommonManager.getInstance().getAreaId(context);
        ApiClient.getInstance().getBannerList(request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                BannerListResponse res = JsonUtils.fromJsonObject(response, BannerListResponse.class);
                // A refused or unreadable reply is treated like a network error: 500, so the
                // loading view stays.
                if (res == null || res.status == null || res.status.code != 1) {
                    handler.sendEmptyMessage(onFailure);
                    return;
                }
                // With no banners, bannerHost keeps whatever it showed before, and the content is
                // still shown.
                if (res.list != null && !res.list.isEmpty() && bannerHost != null) {
                    bannerHost.setData(res.list);
                }
                // Sent after setData, so the banners are in place when the content appears.
                handler.sendEmptyMessage(onSuccess);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                handler.sendEmptyMessage(onFailure);
            }
        }, false);
    }

    /**
     * The current flash-sale item: title, price and picture go into the given views. A reply
     * without an item leaves the views as they are.
     */
    public void getSeckillData(final Context context, final TextView priceView, final TextView titleView,
                               final ImageView logoView) {
        SeckillRequest request = new SeckillRequest();
        request.province = CommonManager.getInstance().getProvince(context);
        request.city = CommonManager.getInstance().getCity(context);
        request.country = CommonManager.getInstance().getCounty(context);
        request.areaId = CommonManager.getInstance().getAreaId(context);
        ApiClient.getInstance().getSeckillList(request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                SeckillResponse res = JsonUtils.fromJsonObject(response, SeckillResponse.class);
                // Nothing is changed on a refused reply or on an error, so the views keep their
                // earlier text and picture.
                if (res == null || res.status == null || res.status.code != 1) {
                    return;
                }
                if (titleView != null) {
                    // A null title or empty price clears the view. The price string is shown as
                    // received, e.g. "9.9" becomes "￥9.9", with none of the balance's rounding.
                    titleView.setText(res.title == null ? "" : res.title);
                }
                if (priceView != null) {
                    priceView.setText(TextUtils.isEmpty(res.price) ? "" : "￥" + res.price);
                }
                if (logoView != null) {
                    // A transparent placeholder and error image leave the slot blank until the
                    // picture loads or if it fails.
                    ImageLoader.displayImage(context, ImageSource.NETWORK, res.picUrl,
                            android.R.color.transparent, android.R.color.transparent, logoView);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }, false);
    }

    /**
     * 每日签到. The server's message (signed in, or already signed today) is shown as a toast.
     */
    public void postDailyAttendanceData(final Context context) {
        DailyAttendanceRequest request = new DailyAttendanceRequest();
        request.userId = UserManager.getInstance().getUserId(context);
        request.token = UserManager.getInstance().getToken(context);
        // Without a stored location, 0 is sent for both lat and lng.
        request.lat = parseCoordinate(CommonManager.getInstance().getLocationlat(context));
        request.lng = parseCoordinate(CommonManager.getInstance().getLocationlng(context));
        ApiClient.getInstance().postDailyAttendance(request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DailyAttendanceResponse res = JsonUtils.fromJsonObject(response, DailyAttendanceResponse.class);
                // Any reply with a message is shown whatever its code, since the server's text
                // covers both a new sign-in and an earlier one today.
                if (res != null && res.status != null && !TextUtils.isEmpty(res.status.msg)) {
                    ToastUtils.showToast(context, res.status.msg, Toast.LENGTH_LONG);
                } else {
                    ToastUtils.showToast(context, R.string.error_tips, Toast.LENGTH_LONG);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showToast(context, R.string.error_tips, Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * A stored coordinate as a number; an empty or unreadable value counts as 0.
     */
    private static double parseCoordinate(String value) {
        // For example, "" or "abc" gives 0, and "116.4" gives 116.4.
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The banner list reply. BannerResponse's element bean carries no field, so the list is read
     * as the BannerBean (id, imageUrl, webUrl, width, height) that the banner host shows.
     */
    static class BannerListResponse extends CommonResponse {
        public int count;
        /**
         * bannerHost gets this list as is; a null or empty list leaves bannerHost untouched.
         */
        public List<BannerAndHeadlinesResponse.BannerBean> list;
    }
}
