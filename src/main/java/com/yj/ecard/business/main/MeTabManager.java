/*
 * Sends the "me" tab requests: each public method fills a request model from the stored user data,
 * sends it through the ApiClient singleton, parses the JSON reply into its bean and then either
 * reports a code to the caller's CallbackHandler or, for deletion, updates the adapter and shows a
 * toast. isOk and hasItems form the shared success test of the list methods, and newPager builds
 * the fixed-size page of the GET lists. The lists differ in how a failed request is reported:
 * ranking, income and friends send 300, the preferential list sends 500. No state is kept besides
 * the instance, so overlapping calls only touch the handler, adapter or context each was given.
 */
package com.yj.ecard.business.main;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.yj.ecard.R;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.http.model.request.DeletePreferentialRequest;
import com.yj.ecard.publics.http.model.request.FriendsListRequest;
import com.yj.ecard.publics.http.model.request.IncomeListRequest;
import com.yj.ecard.publics.http.model.request.MyPreferentialListRequest;
import com.yj.ecard.publics.http.model.request.Pager;
import com.yj.ecard.publics.http.model.request.RankingListRequest;
import com.yj.ecard.publics.http.model.request.WithdrawBalanceRequest;
import com.yj.ecard.publics.http.model.response.CommonResponse;
import com.yj.ecard.publics.http.model.response.DeletePreferentialResponse;
import com.yj.ecard.publics.http.model.response.FriendsListResponse;
import com.yj.ecard.publics.http.model.response.IncomeListResponse;
import com.yj.ecard.publics.http.model.response.MyPreferentialListResponse;
import com.yj.ecard.publics.http.model.response.RankingListResponse;
import com.yj.ecard.publics.http.model.response.WithdrawBalanceResponse;
import com.yj.ecard.publics.http.request.ApiClient;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.http.volley.VolleyError;
import com.yj.ecard.publics.model.MyPreferentialBean;
import com.yj.ecard.publics.util.CallbackHandler;
import com.yj.ecard.publics.util.JsonUtils;
import com.yj.ecard.publics.util.ToastUtils;
import com.yj.ecard.ui.adapter.MyPreferentialAdapter;

import org.json.JSONObject;

import java.util.List;

/**
 * 我的Tab管理: withdrawable balance, ranking, income, friends and the user's own preferential
 * items. List results reach the screen's handler as 200 (obj = the response, with a non-empty
 * list), 300 (nothing to show) or 500 (request failed).
 */
public class MeTabManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile MeTabManager mMeTabManager;

    /**
     * List codes; the balance codes below differ from these, so one handler can receive both kinds
     * without mixing them up.
     */
    public static final int onSuccess = 200;
    public static final int onEmpty = 300;
    public static final int onFailure = 500;

    /**
     * Withdrawable balance codes: 201 with the response, 301 with the response (status.msg says
     * why), 501 on a failed request.
     */
    public static final int onBalanceSuccess = 201;
    public static final int onBalanceFailure = 301;
    public static final int onBalanceError = 501;

    /**
     * Rows per page of the paged GET lists (friends, my preferential items).
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private MeTabManager() {
    }

    public static MeTabManager getInstance() {
        // The first check avoids locking once created; the second, under the lock, keeps two
        // racing threads from building two instances.
        if (mMeTabManager == null) {
            synchronized (MeTabManager.class) {
                if (mMeTabManager == null) {
                    mMeTabManager = new MeTabManager();
                }
            }
        }
        return mMeTabManager;
    }

    /**
     * 可提现余额
     */
    public void getWithdrawBalanceData(Context context, final CallbackHandler handler) {
        WithdrawBalanceRequest request = new WithdrawBalanceRequest();
        // User id and token are read on each call, so the request uses whatever login UserManager
        // holds at that moment.
        request.userId = UserManager.getInstance().getUserId(context);
        request.token = UserManager.getInstance().getToken(context);
        ApiClient.getInstance().postWithdrawableBalance(request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                WithdrawBalanceResponse res = JsonUtils.fromJsonObject(response, WithdrawBalanceResponse.class);
                // A missing bean or status gives 501 with no object; code 1 gives 201 and any
                // other code, such as 0, gives 301, both carrying the response.
                if (res == null || res.status == null) {
                    handler.sendResult(onBalanceError);
                } else if (res.status.code == 1) {
                    handler.sendResult(handler.packResult(onBalanceSuccess, res));
                } else {
                    handler.sendResult(handler.packResult(onBalanceFailure, res));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                handler.sendResult(onBalanceError);
            }
        });
    }

    /**
     * 收入排行榜. The ranking screen knows only 200 and 300, so a failed request shows the empty
     * view too.
     */
    public void getRankingListData(Context context, final CallbackHandler handler) {
        RankingListRequest request = new RankingListRequest();
        request.userId = UserManager.getInstance().getUserId(context);
        request.token = UserManager.getInstance().getToken(context);
        ApiClient.getInstance().postRankingList(request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                RankingListResponse res = JsonUtils.fromJsonObject(response, RankingListResponse.class);
                // Success needs status code 1 and a non-empty dataList; status 1 with an empty
                // list still gives 300.
                if (isOk(res) && hasItems(res.dataList)) {
                    handler.sendResult(handler.packResult(onSuccess, res));
                } else {
                    handler.sendResult(onEmpty);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                handler.sendResult(onEmpty);
            }
        });
    }

    /**
     * 收入明细, page pageIndex (1-based). Like the ranking, failures show the empty view.
     */
    public void getIncomeListData(Context context, final CallbackHandler handler, int pageIndex) {
        IncomeListRequest request = new IncomeListRequest();
        request.userId = UserManager.getInstance().getUserId(context);
        request.token = UserManager.getInstance().getToken(context);
        // pageIndex is passed on as given; no range check is made here.
        request.pageIndex = pageIndex;
        ApiClient.getInstance().postIncomeList(request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                IncomeListResponse res = JsonUtils.fromJsonObject(response, IncomeListResponse.class);
                if (isOk(res) && hasItems(res.dataList)) {
                    handler.sendResult(handler.packResult(onSuccess, res));
                } else {
                    handler.sendResult(onEmpty);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                handler.sendResult(onEmpty);
            }
        });
    }

    /**
     * 好友列表 (the users this user invited), page pageIndex (1-based).
     */
    public void getFriendsListData(Context context, final CallbackHandler handler, int pageIndex) {
        FriendsListRequest request = new FriendsListRequest();
        // Unlike the token-based lists, this GET request identifies the user by id and user name
        // and carries a pager.
        request.userId = UserManager.getInstance().getUserId(context);
        request.userName = UserManager.getInstance().getUserName(context);
        // For pageIndex 3 the pager holds pageIndex 3 and pageSize 10.
        request.pager = newPager(pageIndex);
        ApiClient.getInstance().getFriendsList(request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                FriendsListResponse res = JsonUtils.fromJsonObject(response, FriendsListResponse.class);
                // This bean keeps its rows in data rather than dataList, so hasItems checks that
                // field.
                if (isOk(res) && hasItems(res.data)) {
                    handler.sendResult(handler.packResult(onSuccess, res));
                } else {
                    handler.sendResult(onEmpty);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                handler.sendResult(onEmpty);
            }
        }, false);
    }

    /**
     * 我发布的优惠, page pageIndex (1-based).
     */
    public void getMyPreferentialListData(Context context, final CallbackHandler handler, int pageIndex) {
        MyPreferentialListRequest request = new MyPreferentialListRequest();
        request.userId = UserManager.getInstance().getUserId(context);
        request.pager = newPager(pageIndex);
        ApiClient.getInstance().getMyPreferentialList(request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                MyPreferentialListResponse res = JsonUtils.fromJsonObject(response, MyPreferentialListResponse.class);
                // Same gate as the friends list: status 1 and a non-empty data list.
                if (isOk(res) && hasItems(res.data)) {
                    handler.sendResult(handler.packResult(onSuccess, res));
                } else {
                    handler.sendResult(onEmpty);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Unlike the other lists here, a failed request gives 500, so this screen can tell
                // a failure from an empty list.
                handler.sendResult(onFailure);
            }
        }, false);
    }

    /**
     * 删除我的优惠. On status 1 the entry leaves the adapter; the server's message is shown either
     * way.
     */
    public void deletePreferentialData(final Context context, final MyPreferentialAdapter adapter,
                                       final MyPreferentialBean bean) {
        DeletePreferentialRequest request = new DeletePreferentialRequest();
        // Deletion authenticates with user name and password; bean must be non-null, since bean.id
        // is read before anything is sent.
        request.userName = UserManager.getInstance().getUserName(context);
        request.passWord = UserManager.getInstance().getPassword(context);
        request.id = bean.id;
        ApiClient.getInstance().deleteMyPreferential(request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DeletePreferentialResponse res = JsonUtils.fromJsonObject(response, DeletePreferentialResponse.class);
                // Without a readable status the generic error toast is shown and the adapter is
                // left untouched.
                if (res == null || res.status == null) {
                    ToastUtils.showToast(context, R.string.error_tips, Toast.LENGTH_LONG);
                    return;
                }
                // The entry is removed only on code 1, using the same bean instance captured when
                // the call was made.
                if (res.status.code == 1) {
                    adapter.removeItem(bean);
                }
                // The message is shown for success and refusal alike; with an empty message
                // nothing is shown, so a code-1 reply without text removes the entry silently.
                if (!TextUtils.isEmpty(res.status.msg)) {
                    ToastUtils.showToast(context, res.status.msg, Toast.LENGTH_LONG);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showToast(context, R.string.error_tips, Toast.LENGTH_LONG);
            }
        }, false);
    }

    /**
     * A fresh Pager is built per call, so requests never share paging state.
     */
    private static Pager newPager(int pageIndex) {
        Pager pager = new Pager();
        pager.pageIndex = pageIndex;
        pager.pageSize = PAGE_SIZE;
        return pager;
    }

    /**
     * Takes the common base type so the ranking, income, friends and preferential beans all share
     * one status test; a null bean or status fails it.
     */
    private static boolean isOk(CommonResponse res) {
        return res != null && res.status != null && res.status.code == 1;
    }

    /**
     * The wildcard lets the same check serve dataList and data fields of any element type; null
     * counts as empty.
     */
    private static boolean hasItems(List<?> list) {
        return list != null && !list.isEmpty();
    }
}
