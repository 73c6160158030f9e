/*
 * Builds the exchange requests from the stored user credentials, posts them through the shared
 * ApiClient singleton, parses each JSON reply into its response bean and turns it into one of
 * three result codes sent to the CallbackHandler the caller passed in. The two list methods treat
 * an unreadable reply, a refused reply and an empty list alike, so only a transport error reaches
 * 500. The address post instead splits a reply without status (500) from a refusal (300). The
 * manager keeps no state besides its own instance, so calls may overlap and each reply goes only
 * to its own handler.
 */
package com.yj.ecard.business.main;

import android.content.Context;

import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.http.model.ExchangeListRequest;
import com.yj.ecard.publics.http.model.ExchangeListResponse;
import com.yj.ecard.publics.http.model.request.ExchangeAddressRequest;
import com.yj.ecard.publics.http.model.request.ExchangeRecordListRequest;
import com.yj.ecard.publics.http.model.response.ExchangeAddressResponse;
import com.yj.ecard.publics.http.model.response.ExchangeRecordListResponse;
import com.yj.ecard.publics.http.request.ApiClient;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.http.volley.VolleyError;
import com.yj.ecard.publics.util.CallbackHandler;
import com.yj.ecard.publics.util.JsonUtils;

import org.json.JSONObject;

/**
 * 兑换Tab管理: the exchange item lists, the user's exchange records and the delivery address of
 * an exchange. Results reach the screen's handler as 200 (obj = the response), 300 (nothing to
 * show, or refused by the server) or 500 (request failed).
 */
public class ExchangeTabManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile ExchangeTabManager mExchangeTabManager;

    /**
     * The handler tells results apart only by these values, so they must stay distinct.
     */
    public static final int onSuccess = 200;
    public static final int onEmpty = 300;
    public static final int onFailure = 500;

    private ExchangeTabManager() {
    }

    public static ExchangeTabManager getInstance() {
        // The first check skips the lock once the instance exists; the second, inside the lock,
        // keeps two racing threads from both creating one.
        if (mExchangeTabManager == null) {
            synchronized (ExchangeTabManager.class) {
                if (mExchangeTabManager == null) {
                    mExchangeTabManager = new ExchangeTabManager();
                }
            }
        }
        return mExchangeTabManager;
    }

    /**
     * Exchange items of one list (1 超值换 goods, 2 话费 bills), page page (1-based).
     */
    public void getExchangeListData(Context context, final CallbackHandler handler, int listType, int page) {
        ExchangeListRequest request = new ExchangeListRequest();
        // Credentials are read from UserManager on each call, so the request carries whatever user
        // is stored at that moment.
        request.userId = UserManager.getInstance().getUserId(context);
        request.token = UserManager.getInstance().getToken(context);
        request.type = listType;
        request.page = page;
        ApiClient.getInstance().postExchangeList(request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                ExchangeListResponse res = JsonUtils.fromJsonObject(response, ExchangeListResponse.class);
                // All four conditions must hold for 200; for example status code 1 with an empty
                // dataList gives 300, exactly like status code 0.
                if (res != null && res.status != null && res.status.code == 1
                        && res.dataList != null && !res.dataList.isEmpty()) {
                    handler.sendResult(handler.packResult(onSuccess, res));
                } else {
                    // The bare code carries no response, so the screen cannot show a server
                    // message for this case.
                    handler.sendResult(onEmpty);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Reached only when the request itself fails, not when the server answers with an
                // error status.
                handler.sendResult(onFailure);
            }
        });
    }

    /**
     * 我的兑换记录 of one kind (ExchangeRecordListRequest.ALL_TYPE, EXCHANGED_TYPE, REJACTED_TYPE,
     * QUERY_TYPE), page page (1-based).
     */
    public void getExchangeRecordListData(Context context, final CallbackHandler handler, int type, int page) {
        ExchangeRecordListRequest request = new ExchangeRecordListRequest();
        request.userId = UserManager.getInstance().getUserId(context);
        request.token = UserManager.getInstance().getToken(context);
        request.type = type;
        request.page = page;
        ApiClient.getInstance().postExchangeRecordList(request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                ExchangeRecordListResponse res = JsonUtils.fromJsonObject(response, ExchangeRecordListResponse.class);
                // Same gate as the item list: a null bean, a non-1 code or an empty dataList all
                // give 300.
                if (res != null && res.status != null && res.status.code == 1
                        && res.dataList != null && !res.dataList.isEmpty()) {
                    handler.sendResult(handler.packResult(onSuccess, res));
                } else {
                    handler.sendResult(onEmpty);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                handler.sendResult(onFailure);
            }
        });
    }

    /**
     * 兑换条目并提交收货地址. sign is the caller's DigestUtils.shortHash(tkey + userId + itemId +
     * name). 200 and 300 carry the response (its status.msg is shown); 500 carries nothing.
     */
    public void postExchangeAddressData(Context context, final CallbackHandler handler, int itemId, String name,
                                        String phone, String address, String postalCode, String sign) {
        ExchangeAddressRequest request = new ExchangeAddressRequest();
        // Unlike the two list requests no token is set; the caller's sign is passed through
        // unchanged.
        request.userId = UserManager.getInstance().getUserId(context);
        request.id = itemId;
        request.name = name;
        request.phone = phone;
        request.address = address;
        request.postalCode = postalCode;
        request.sign = sign;
        ApiClient.getInstance().postExchangeAddress(request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                ExchangeAddressResponse res = JsonUtils.fromJsonObject(response, ExchangeAddressResponse.class);
                // A missing bean or status counts as a failure (500) here, whereas the list
                // methods report it as 300.
                if (res == null || res.status == null) {
                    handler.sendResult(onFailure);
                } else if (res.status.code == 1) {
                    handler.sendResult(handler.packResult(onSuccess, res));
                } else {
                    // Any code other than 1 still packs the response, so the refusal text in
                    // status.msg reaches the screen.
                    handler.sendResult(handler.packResult(onEmpty, res));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                handler.sendResult(onFailure);
            }
        });
    }
}
