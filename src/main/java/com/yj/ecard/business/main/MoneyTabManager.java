/*
 * Loads one page of preferential offers for the stored user and area and reports the outcome to
 * the caller's CallbackHandler. getPreferentialListData reads the user id from UserManager and the
 * area id from CommonManager, and ApiClient's listeners turn the answer into 200 or 300 later,
 * after the method has returned.
 */
package com.yj.ecard.business.main;

import android.content.Context;

import com.yj.ecard.business.common.CommonManager;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.http.model.request.Pager;
import com.yj.ecard.publics.http.model.request.PreferentialListRequest;
import com.yj.ecard.publics.http.model.response.PreferentialListResponse;
import com.yj.ecard.publics.http.request.ApiClient;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.http.volley.VolleyError;
import com.yj.ecard.publics.util.CallbackHandler;
import com.yj.ecard.publics.util.JsonUtils;

import org.json.JSONObject;

/**
 * 赚钱Tab管理: the preferential offers of the user's area. Results reach the screen's handler as
 * 200 (obj = the response, with a non-empty list) or 300 (nothing to show, or the request failed).
 */
public class MoneyTabManager {

    /**
     * Set once by getInstance; volatile so double-checked locking never hands out a half-built
     * instance.
     */
    private static volatile MoneyTabManager mMoneyTabManager;

    public static final int onSuccess = 200;
    public static final int onEmpty = 300;

    /** Rows per page of the offer list. */
    private static final int PAGE_SIZE = 10;

    private MoneyTabManager() {
    }

    public static MoneyTabManager getInstance() {
        if (mMoneyTabManager == null) {
            synchronized (MoneyTabManager.class) {
                // Checked again under the lock, since two threads may both pass the first test.
                if (mMoneyTabManager == null) {
                    mMoneyTabManager = new MoneyTabManager();
                }
            }
        }
        return mMoneyTabManager;
    }

    /**
     * 逛优惠: the offers of the stored area, page pageIndex (1-based).
     */
    public void getPreferentialListData(Context context, final CallbackHandler handler, int pageIndex) {
        PreferentialListRequest request = new PreferentialListRequest();
        request.userId = UserManager.getInstance().getUserId(context);
        request.areaId = CommonManager.getInstance().getAreaId(context);
        request.pager = new Pager();
        request.pager.pageIndex = pageIndex;
        request.pager.pageSize = PAGE_SIZE;
        ApiClient.getInstance().getPreferentialList(request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PreferentialListResponse res = JsonUtils.fromJsonObject(response, PreferentialListResponse.class);
                // Success needs status code 1 and at least one offer, so an empty page from a
                // working server also yields 300, the same code as a failure.
                if (res != null && res.status != null && res.status.code == 1
                        && res.data != null && !res.data.isEmpty()) {
                    handler.sendResult(handler.packResult(onSuccess, res));
                } else {
                    handler.sendResult(onEmpty);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors carry no detail to the handler; the screen sees only 300.
                handler.sendResult(onEmpty);
            }
        }, false);
    }
}
