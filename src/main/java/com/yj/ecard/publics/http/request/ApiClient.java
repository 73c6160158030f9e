/*
 * Builds HTTP calls to the app's server and hands them to a shared request queue, with one public
 * method per call, each aimed at a fixed server path. The GET-style methods format fields of a
 * request object into a query string with String.format and let the caller choose whether the
 * reply may be cached. The POST-style methods turn the whole request object into JSON through
 * JsonUtils, wrap it in a JSONObject and send it with caching turned off. Every request method
 * ends in sendGetRequest or sendPostRequest, which queue a JsonObjectRequest and return at once,
 * so results reach the caller only later through its listener or error listener. Callers reach the
 * class through getInstance, whose first call is also what fills the static queue field.
 */
package com.yj.ecard.publics.http.request;

import android.util.Log;

import com.android.volley.Request;
import com.yj.ecard.publics.util.JsonUtils;
import com.yj.ecard.publics.http.model.AddCartProductRequest;
import com.yj.ecard.publics.http.model.ApplyInfoRequest;
import com.yj.ecard.publics.http.model.ApplyRequest;
import com.yj.ecard.publics.http.model.BannerAndHeadlinesRequest;
import com.yj.ecard.publics.http.model.CartListRequest;
import com.yj.ecard.publics.http.model.CategoryRequest;
import com.yj.ecard.publics.http.model.CollectRequest;
import com.yj.ecard.publics.http.model.CompanyDetailRequest;
import com.yj.ecard.publics.http.model.ConfirmGoodsRequest;
import com.yj.ecard.publics.http.model.DailyListRequest;
import com.yj.ecard.publics.http.model.DayBannerRequest;
import com.yj.ecard.publics.http.model.DayProductRequest;
import com.yj.ecard.publics.http.model.DayRecommendRequest;
import com.yj.ecard.publics.http.model.DeleteCartProductRequest;
import com.yj.ecard.publics.http.model.DiscountListRequest;
import com.yj.ecard.publics.http.model.DiscountRequest;
import com.yj.ecard.publics.http.model.ExchangeListRequest;
import com.yj.ecard.publics.http.model.ExchangeOrderSubmitRequest;
import com.yj.ecard.publics.http.model.HistoryRequest;
import com.yj.ecard.publics.http.model.LogisticsRequest;
import com.yj.ecard.publics.http.model.MyPublishRequest;
import com.yj.ecard.publics.http.model.OneBuyBannerRequest;
import com.yj.ecard.publics.http.model.OneBuyNoticeRequest;
import com.yj.ecard.publics.http.model.OneBuyProductListRequest;
import com.yj.ecard.publics.http.model.OneBuyDetailRequest;
import com.yj.ecard.publics.http.model.OneBuyHistoryRequest;
import com.yj.ecard.publics.http.model.OneBuyOrderListRequest;
import com.yj.ecard.publics.http.model.OneBuyOrderDetailRequest;
import com.yj.ecard.publics.http.model.OneBuySubmitRequest;
import com.yj.ecard.publics.http.model.OrderDetailRequest;
import com.yj.ecard.publics.http.model.OrderListRequest;
import com.yj.ecard.publics.http.model.OrderStatementRequest;
import com.yj.ecard.publics.http.model.OrderSubmitRequest;
import com.yj.ecard.publics.http.model.OrderSubmitRequest1;
import com.yj.ecard.publics.http.model.ProductDetailRequest;
import com.yj.ecard.publics.http.model.PublishDetailRequest;
import com.yj.ecard.publics.http.model.PublishEditRequest;
import com.yj.ecard.publics.http.model.PublishSortRequest;
import com.yj.ecard.publics.http.model.RecommendRequest;
import com.yj.ecard.publics.http.model.SearchRequest;
import com.yj.ecard.publics.http.model.SelectCityRequest;
import com.yj.ecard.publics.http.model.ShopListRequest;
import com.yj.ecard.publics.http.model.ShopSortRequest;
import com.yj.ecard.publics.http.model.UpdateCartProductRequest;
import com.yj.ecard.publics.http.model.UserInfoRequest;
import com.yj.ecard.publics.http.model.request.AddressRequest;
import com.yj.ecard.publics.http.model.request.AreaIdRequest;
import com.yj.ecard.publics.http.model.request.BalanceRequest;
import com.yj.ecard.publics.http.model.request.BannerDetailRequest;
import com.yj.ecard.publics.http.model.request.BannerRequest;
import com.yj.ecard.publics.http.model.request.BusinessDetailRequest;
import com.yj.ecard.publics.http.model.request.BusinessListRequest;
import com.yj.ecard.publics.http.model.request.CheckCodeRequest;
import com.yj.ecard.publics.http.model.request.CityListRequest;
import com.yj.ecard.publics.http.model.request.CrashRequest;
import com.yj.ecard.publics.http.model.request.DailyAttendanceRequest;
import com.yj.ecard.publics.http.model.request.DeletePreferentialRequest;
import com.yj.ecard.publics.http.model.request.ExchangeAddressRequest;
import com.yj.ecard.publics.http.model.request.ExchangeDetailRequest;
import com.yj.ecard.publics.http.model.request.ExchangeRecordListRequest;
import com.yj.ecard.publics.http.model.request.FriendsListRequest;
import com.yj.ecard.publics.http.model.request.GetValidateCodeRequest;
import com.yj.ecard.publics.http.model.request.IncomeListRequest;
import com.yj.ecard.publics.http.model.request.MessageListRequest;
import com.yj.ecard.publics.http.model.request.ModifyPwRequest;
import com.yj.ecard.publics.http.model.request.MyPreferentialListRequest;
import com.yj.ecard.publics.http.model.request.OrderRequest;
import com.yj.ecard.publics.http.model.request.PreferentialDetailRequest;
import com.yj.ecard.publics.http.model.request.PreferentialListRequest;
import com.yj.ecard.publics.http.model.request.PublishPreferentialRequest;
import com.yj.ecard.publics.http.model.request.RankingListRequest;
import com.yj.ecard.publics.http.model.request.RegisterRequest;
import com.yj.ecard.publics.http.model.request.ResetPwRequest;
import com.yj.ecard.publics.http.model.request.ScreenLockRequest;
import com.yj.ecard.publics.http.model.request.SeckillListRequest;
import com.yj.ecard.publics.http.model.request.SeckillRecordRequest;
import com.yj.ecard.publics.http.model.request.SeckillRequest;
import com.yj.ecard.publics.http.model.request.SeeAdRequest;
import com.yj.ecard.publics.http.model.request.ShareRequest;
import com.yj.ecard.publics.http.model.request.SortListRequest;
import com.yj.ecard.publics.http.model.request.TelAdListRequest;
import com.yj.ecard.publics.http.model.request.UpdateRequest;
import com.yj.ecard.publics.http.model.request.UserDataRequest;
import com.yj.ecard.publics.http.model.request.UserLoginRequest;
import com.yj.ecard.publics.http.model.request.ValidateCodeRequest;
import com.yj.ecard.publics.http.model.request.ValueSpikeDetailRequest;
import com.yj.ecard.publics.http.model.request.ValueSpikeExchangeRequest;
import com.yj.ecard.publics.http.model.request.WelcomeRequest;
import com.yj.ecard.publics.http.model.request.WithdrawBalanceRequest;
import com.yj.ecard.publics.http.model.request.WithdrawRecordListRequest;
import com.yj.ecard.publics.http.model.request.WithdrawRequest;
import com.yj.ecard.publics.http.model.request.WonderfulAdDetailRequest;
import com.yj.ecard.publics.http.model.request.WonderfulAdListRequest;
import com.yj.ecard.publics.http.volley.RequestQueue;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.http.volley.toolbox.JsonObjectRequest;
import com.yj.ecard.publics.http.volley.toolbox.RequestQueueManager;

import org.json.JSONObject;

/**
 * Methods keep no per-call state and never wait for a reply, so one instance can issue overlapping
 * requests. Nothing here orders two calls against each other: a caller that needs one reply before
 * sending the next request has to start the second call from inside the first call's listener.
 */
public class ApiClient {

    /**
     * Lazily created single instance, read and written only inside the synchronized getInstance.
     */
    private static ApiClient instance;
    /**
     * Static, yet assigned only in the private constructor, so it holds a queue once the first
     * getInstance call has built the instance. Both send helpers read it; since every request
     * method is an instance method, a caller cannot reach them before that assignment has run.
     */
    private static RequestQueue requestQueue;

    /**
     * Private, so getInstance is the only way to build the object; the queue is fetched from
     * RequestQueueManager here, once, on first use rather than at class load.
     */
    private ApiClient() {
        requestQueue = RequestQueueManager.getRequestQueue();
    }

    /**
     * synchronized makes the null check and the construction one step, so two threads that call
     * this at the same moment still get the same object, and the constructor, together with its
     * queue lookup, runs only once.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * Shared GET path. The body argument is null because every parameter already sits in the URL.
     * The caller's cache flag is applied before the request is queued; after add the method
     * returns immediately and the reply arrives later through listener or errorListener.
     */
    private void sendGetRequest(String url, Response.Listener<JSONObject> listener,
                                Response.ErrorListener errorListener, boolean shouldCache) {
        // The HTTP method is passed explicitly here, using the constant from the Volley Request
        // class, while the request object itself comes from the app's own toolbox package.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, listener,
                errorListener);
        // Must be set before add, since the queue decides how to handle the request from the state
        // it has when it is handed over.
        request.setShouldCache(shouldCache);
        requestQueue.add(request);
    }

    /**
     * Shared POST path. It uses the JsonObjectRequest constructor that takes no method argument,
     * so the method used is whatever that constructor picks for a body. requestContent may arrive
     * null when the caller's serialization threw; this helper passes it on unchanged and queues
     * the request either way.
     */
    private void sendPostRequest(String url, JSONObject requestContent,
                                 Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JsonObjectRequest request = new JsonObjectRequest(url, requestContent, listener,
                errorListener);
        // Caching is forced off for every body-carrying call, unlike the GET path where the caller
        // decides, so a repeated call with the same body is never answered from a cached reply.
        request.setShouldCache(false);
        requestQueue.add(request);
    }

    /**
     * Banner request for a location. top is fixed at 10 in the URL; province, city, country and
     * areaId follow in that order. Each value goes in through %s as its string form with no URL
     * encoding, so callers must pass query-safe text, and a null field becomes the literal text
     * null, for example a null city gives city=null.
     */
    public void getBannerList(BannerRequest request,
                              Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                              boolean shouldCache) {

        // Four placeholders after top, matched one to one by the four arguments on the next line;
        // adding a parameter means adding both a placeholder and an argument at the same position.
        String requestUrl = String.format("http://203.0.113.10/api/ad/GetAdList?top=10&province=%s&city=%s&country=%s&areaId=%s",
                request.province, request.city, request.country, request.areaId);
        sendGetRequest(requestUrl, listener, errorListener, shouldCache);
    }

    /**
     * User name, password and user id travel as query parameters in that order. Because this goes
     * through the cacheable GET path, passing shouldCache true may let a repeated balance request
     * be answered from an earlier reply.
     */
    public void getBalance(BalanceRequest request, Response.Listener<JSONObject> listener,
                           Response.ErrorListener errorListener, boolean shouldCache) {
        String requestUrl = String.format(
                "http://203.0.113.10/api/users/GetBalance?userName=%s&passWord=%s&userId=%s",
                request.userName, request.passWord, request.userId);
        sendGetRequest(requestUrl, listener, errorListener, shouldCache);
    }

    /**
     * Reads pageSize and pageIndex from request.pager, so pager must be non-null or this throws a
     * NullPointerException before anything is queued. Here pageSize comes before pageIndex,
     * matching the placeholders: pageSize 20 and pageIndex 1 give pageSize=20&pageIndex=1.
     * Latitude and longitude are printed through %s in their full Java string form.
     */
    public void getBusinessList(BusinessListRequest request,
                                Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                                boolean shouldCache) {
        String requestUrl = String.format(
                "http://203.0.113.10/api/shangjia/getNewlist?areaId=%s&sortId=%s&latitude=%s&longitude=%s&pageSize=%s&pageIndex=%s",
                request.areaId, request.sortId, request.latitude, request.longitude,
                request.pager.pageSize, request.pager.pageIndex);
        sendGetRequest(requestUrl, listener, errorListener, shouldCache);
    }

    /**
     * Sends the same latitude and longitude pair used by getBusinessList, together with one
     * business id; only those three fields of the request are read.
     */
    public void getBusinessDetail(BusinessDetailRequest request,
                                  Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                                  boolean shouldCache) {
        String requestUrl = String.format("http://203.0.113.10/api/shangjia/GetNewSjinfo?id=%s&latitude=%s&longitude=%s",
                request.id, request.latitude, request.longitude);
        sendGetRequest(requestUrl, listener, errorListener, shouldCache);
    }

    /**
     * Looks up one product by id for a user. The key is spelled username in lowercase here, while
     * most other GET calls use userName, and the server receives exactly the spelling in this
     * string.
     */
    public void getExchangeDetail(ExchangeDetailRequest request,
                                  Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                                  boolean shouldCache) {
        String requestUrl = String.format(
                "http://203.0.113.10/api/Product/productinfos?username=%s&id=%s", request.username,
                request.id);
        sendGetRequest(requestUrl, listener, errorListener, shouldCache);
    }

    /**
     * Unlike getBusinessList, pageIndex comes before pageSize in this URL, and the arguments
     * follow the same order; swapping one without the other would send the page size as the index,
     * e.g. index 2 and size 10 would become pageIndex=10&pageSize=2.
     */
    public void getPreferentialList(PreferentialListRequest request,
                                    Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                                    boolean shouldCache) {
        String requestUrl = String.format(
                "http://203.0.113.10/api/youhui/GetYouhuiList?userId=%s&areaId=%s&pageIndex=%s&pageSize=%s",
                request.userId, request.areaId, request.pager.pageIndex, request.pager.pageSize);
        sendGetRequest(requestUrl, listener, errorListener, shouldCache);
    }

    /**
     * Sends user name, password, user id and item id. The password key is written password here,
     * whereas getBalance and deleteMyPreferential use passWord, so each URL must keep its own
     * spelling.
     */
    public void getPreferentialDetail(PreferentialDetailRequest request,
                                      Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                                      boolean shouldCache) {
        String requestUrl = String.format(
                "http://203.0.113.10/api/youhui/Getyouhuiinfo?userName=%s&password=%s&userId=%s&id=%s",
                request.userName, request.password, request.userId, request.id);
        sendGetRequest(requestUrl, listener, errorListener, shouldCache);
    }

    /**
     * Pages the user's own entries; only userId and the pager are read, so request.pager must be
     * set and any other request fields are ignored.
     */
    public void getMyPreferentialList(MyPreferentialListRequest request,
                                      Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                                      boolean shouldCache) {
        String requestUrl = String.format(
                "http://203.0.113.10/api/youhui/GetMypreferentialList?userId=%s&pageIndex=%s&pageSize=%s",
                request.userId, request.pager.pageIndex, request.pager.pageSize);
        sendGetRequest(requestUrl, listener, errorListener, shouldCache);
    }

    /**
     * Pages friends by userId and userName; the two pager values are read last, with pageIndex
     * before pageSize, and a null pager throws before the request is queued.
     */
    public void getFriendsList(FriendsListRequest request,
                               Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                               boolean shouldCache) {
        String requestUrl = String.format(
                "http://203.0.113.10/api/Users/Getfriends?userId=%s&userName=%s&pageIndex=%s&pageSize=%s",
                request.userId, request.userName, request.pager.pageIndex, request.pager.pageSize);
        sendGetRequest(requestUrl, listener, errorListener, shouldCache);
    }

    /**
     * Five placeholders and five arguments in matching order: sortId, userId, userName, pageIndex,
     * pageSize. The pager is dereferenced twice, so it must be non-null.
     */
    public void getWonderfulAdList(WonderfulAdListRequest request,
                                   Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                                   boolean shouldCache) {
        String requestUrl = String.format(
                "http://203.0.113.10/api/advs/GetAdvDir?sortId=%s&userId=%s&userName=%s&pageIndex=%s&pageSize=%s",
                request.sortId, request.userId, request.userName, request.pager.pageIndex, request.pager.pageSize);
        sendGetRequest(requestUrl, listener, errorListener, shouldCache);
    }

    /**
     * Detail lookup that reads only sortId and id from the request, with the caller's cache
     * choice.
     */
    public void getWonderfulAdDetail(WonderfulAdDetailRequest request,
                                     Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                                     boolean shouldCache) {
        String requestUrl = String
                .format("http://203.0.113.10/api/advs/GetAdvInfo?sortId=%s&id=%s",
                        request.sortId, request.id);
        sendGetRequest(requestUrl, listener, errorListener, shouldCache);
    }

    /**
     * Reads userId and the item id; placing an order on such an item goes through
     * postValueSpikeOrder, which sends the whole request object as a JSON body instead of query
     * parameters.
     */
    public void getValueSpikeDetail(ValueSpikeDetailRequest request,
                                    Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                                    boolean shouldCache) {
        String requestUrl = String.format(
                "http://203.0.113.10/api/miaosha/GetMiaoshaInfo?userId=%s&id=%s",
                request.userId, request.id);
        sendGetRequest(requestUrl, listener, errorListener, shouldCache);
    }

    /**
     * Pattern shared by the POST methods below: JsonUtils.toJson gives a string that new
     * JSONObject parses into the request body. If either step throws, the stack trace is printed,
     * jsonObject stays null and the call still goes on to sendPostRequest, so the caller learns
     * the outcome only through its listeners.
     */
    public void postLogin(UserLoginRequest request,
                          Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Declared outside the try so it is still in scope for the send below, whether or not
        // parsing succeeded.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Login uses the base address that carries an explicit port, as most of the later POST
        // calls do; the older GET calls above use the address without one.
        String requestUrl = "http://203.0.113.10:666/api/users/Login";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Posts the ValidateCodeRequest body to the code-sending path on the ported address;
     * getCheckCode is the GET counterpart that submits a mobile number and a mobileCode for
     * checking.
     */
    public void postValidateCode(ValidateCodeRequest request,
                                 Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/users/getRegcode";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Mobile number and code go in the query string in that order. Unlike the POST calls around
     * it, the caller picks the cache flag here, so passing true may let a second check of the same
     * pair reuse an earlier reply.
     */
    public void getCheckCode(CheckCodeRequest request,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                             boolean shouldCache) {
        String requestUrl = String.format(
                "http://203.0.113.10/api/Users/Checkcode?mobile=%s&mobileCode=%s", request.mobile,
                request.mobileCode);
        sendGetRequest(requestUrl, listener, errorListener, shouldCache);
    }

    /**
     * Registration body is the serialized RegisterRequest, sent to the same ported address as
     * postLogin and postValidateCode.
     */
    public void postRegister(RegisterRequest request,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/users/Register";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Crash log goes to the address without an explicit port, like Product/Duihuan and
     * miaosha/BuyOrder; nothing in this class retries it, so a failed send is reported only to the
     * error listener.
     */
    public void postCrashLog(CrashRequest request,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10/api/errLog/PostLog";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Sends the ExchangeAddressRequest as the body to Product/Duihuan on the portless address;
     * getExchangeDetail reads from the same Product path by GET.
     */
    public void postExchangeAddress(ExchangeAddressRequest request,
                                    Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10/api/Product/Duihuan";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * GET with province, city, country and areaId in the query, on the ported address;
     * postSeckillList reaches the same seckill/getSeclist path by POST with the request serialized
     * as a body instead.
     */
    public void getSeckillList(SeckillRequest request,
                               Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                               boolean shouldCache) {
        String requestUrl = String.format(
                "http://203.0.113.10:666/api/seckill/getSeclist?province=%s&city=%s&country=%s&areaId=%s", request.province, request.city,
                request.country, request.areaId);
        sendGetRequest(requestUrl, listener, errorListener, shouldCache);
    }

    /**
     * Order placement for the item read by getValueSpikeDetail; the whole request object becomes
     * the body and caching is off through sendPostRequest.
     */
    public void postValueSpikeOrder(ValueSpikeExchangeRequest request,
                                    Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10/api/miaosha/BuyOrder";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Pages the user's orders; the arguments are userName, userId, pageIndex and pageSize in
     * placeholder order, and request.pager must be set.
     */
    public void getSeckillRecord(SeckillRecordRequest request, Response.Listener<JSONObject> listener,
                                 Response.ErrorListener errorListener, boolean shouldCache) {
        String requestUrl = String
                .format("http://203.0.113.10/api/miaosha/GetMyMiaoshaOrder?userName=%s&userId=%s&pageIndex=%s&pageSize=%s",
                        request.userName, request.userId, request.pager.pageIndex, request.pager.pageSize);
        sendGetRequest(requestUrl, listener, errorListener, shouldCache);
    }

    /**
     * Body-only POST to youhui/PostYouhui on the portless address. postPublishEdit targets
     * Youhui/postYouhui on the ported address with a PublishEditRequest, so these are two separate
     * endpoints despite the similar path.
     */
    public void postPreferential(PublishPreferentialRequest request, Response.Listener<JSONObject> listener,
                                 Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10/api/youhui/PostYouhui";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * A delete issued as a GET, with user name, passWord and id in the query string. It travels
     * through the same cacheable path as the reads, so the caller's shouldCache flag applies to it
     * as well.
     */
    public void deleteMyPreferential(DeletePreferentialRequest request,
                                     Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                                     boolean shouldCache) {
        String requestUrl = String.format(
                "http://203.0.113.10/api/Youhui/DeleteMyYouhui?userName=%s&passWord=%s&id=%s",
                request.userName, request.passWord, request.id);
        sendGetRequest(requestUrl, listener, errorListener, shouldCache);
    }

    /**
     * Only id is read, so id 7 yields the query id=7.
     */
    public void getBannerDetail(BannerDetailRequest request, Response.Listener<JSONObject> listener,
                                Response.ErrorListener errorListener, boolean shouldCache) {
        String requestUrl = String.format("http://203.0.113.10/api/ad/GetAdInfo?id=%s", request.id);
        sendGetRequest(requestUrl, listener, errorListener, shouldCache);
    }

    /**
     * Reads userName, userId and userPwd; getShareString below takes the same ShareRequest type
     * but reads only userName and targets a different address and path.
     */
    public void getShare(ShareRequest request, Response.Listener<JSONObject> listener,
                         Response.ErrorListener errorListener, boolean shouldCache) {
        String requestUrl = String
                .format("http://203.0.113.10/api/fenxiang/getshare?userName=%s&userId=%s&userPwd=%s",
                        request.userName, request.userId, request.userPwd);
        sendGetRequest(requestUrl, listener, errorListener, shouldCache);
    }

    /**
     * Only userName is sent, to Share/getshareString on the ported address; postShareString
     * reaches a path spelled getSharestring on the same address by POST with a different
     * ShareRequest class.
     */
    public void getShareString(ShareRequest request, Response.Listener<JSONObject> listener,
                               Response.ErrorListener errorListener, boolean shouldCache) {
        String requestUrl = String.format(
                "http://203.0.113.10:666/api/Share/getshareString?userName=%s", request.userName);
        sendGetRequest(requestUrl, listener, errorListener, shouldCache);
    }

    /**
     * Sends only userName; every other field of the ScreenLockRequest is ignored.
     */
    public void getScreenLockList(ScreenLockRequest request,
                                  Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                                  boolean shouldCache) {
        String requestUrl = String.format(
                "http://203.0.113.10/api/advs/GetHpList?userName=%s", request.userName);
        sendGetRequest(requestUrl, listener, errorListener, shouldCache);
    }

    /**
     * Posts the serialized OrderRequest to lyorder/AddOrder on the portless address; this path is
     * separate from the Myorder endpoints used by postOrderStatement and postSubmitOrder.
     */
    public void postOrder(OrderRequest request, Response.Listener<JSONObject> listener,
                          Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10/api/lyorder/AddOrder";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * request.type picks the base URL. Type 1 uses city/getArealist, which has no placeholder, so
     * String.format ignores the areaId argument. Type 2 uses shangjia/GetClasssort and fills in
     * areaId, e.g. areaId 12 gives areaId=12. Only types 1 and 2 set a base URL.
     */
    public void getSortList(SortListRequest request, Response.Listener<JSONObject> listener,
                            Response.ErrorListener errorListener, boolean shouldCache) {
        String baseUrl = null;
        switch (request.type) {
            case 1:
                baseUrl = "http://203.0.113.10:666/api/city/getArealist";
                break;
            case 2:
                baseUrl = "http://203.0.113.10/api/shangjia/GetClasssort?areaId=%s";
                break;
            default:
                break;
        }
        // One format call serves both branches because Java's String.format silently drops
        // arguments beyond the placeholders present.
        String requestUrl = String.format(baseUrl, request.areaId);
        sendGetRequest(requestUrl, listener, errorListener, shouldCache);
    }

    /**
     * Five arguments line up with userId, userPwd, type, pageIndex and pageSize in that order;
     * request.pager must be set.
     */
    public void getMessageList(MessageListRequest request, Response.Listener<JSONObject> listener,
                               Response.ErrorListener errorListener, boolean shouldCache) {
        String baseUrl = "http://203.0.113.10/api/message/GetMessList?userId=%s&userPwd=%s&type=%s&pageIndex=%s&pageSize=%s";
        String requestUrl = String.format(baseUrl, request.userId, request.userPwd, request.type,
                request.pager.pageIndex, request.pager.pageSize);
        sendGetRequest(requestUrl, listener, errorListener, shouldCache);
    }

    /**
     * Uses the same GetMessList path as getMessageList and the same request type, but sends id in
     * place of type and paging, so request.pager is not read here and may be null.
     */
    public void getMessageDetail(MessageListRequest request, Response.Listener<JSONObject> listener,
                                 Response.ErrorListener errorListener, boolean shouldCache) {
        String baseUrl = "http://203.0.113.10/api/message/GetMessList?userId=%s&userPwd=%s&id=%s";
        String requestUrl = String.format(baseUrl, request.userId, request.userPwd, request.id);
        sendGetRequest(requestUrl, listener, errorListener, shouldCache);
    }

    /**
     * advId and userId are sent twice: in the query string and again inside the JSON body built
     * above. The sign placeholder is filled from a fixed argument, not from the request, so the
     * query's sign value does not depend on the caller.
     */
    public void postSeeAd(SeeAdRequest request, Response.Listener<JSONObject> listener,
                          Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Three placeholders, three arguments: the fixed sign value, then advId and userId read
        // from the request.
        String requestUrl = String.format("http://203.0.113.10/api/youhui/YouhuiJfnew?sign=%s&advId=%s&userId=%s",
                "", request.advId, request.userId);
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * First of three AppIndex calls, together with postDiscount and postRecommend, that share the
     * AppIndex path on the ported address; each sends its own request type as the body.
     */
    public void postBannerAndHeadlines(BannerAndHeadlinesRequest request,
                                       Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/AppIndex/GetAdvahead";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Despite the name, the path is AppIndex/GetMiaosha; the DiscountRequest is serialized as the
     * body unchanged.
     */
    public void postDiscount(DiscountRequest request,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/AppIndex/GetMiaosha";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Sends the RecommendRequest body to AppIndex/Getlikeproduct; the reply arrives through
     * listener like the other AppIndex calls.
     */
    public void postRecommend(RecommendRequest request,
                              Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/AppIndex/Getlikeproduct";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);

    }

    /**
     * Same URL and the same CategoryRequest type as postSortList, so the two produce identical
     * requests for the same object.
     */
    public void postCategory(CategoryRequest request,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/Sort/GetSort";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Identical in body construction and target to postCategory; only the method name differs.
     */
    public void postSortList(CategoryRequest request,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/Sort/GetSort";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);

    }

    /**
     * productType selects the path before the body is built. 3 goes to Seckill/getSecinfo, 2 to
     * Product/GetProduct, and any other value, such as 1, 0 or a negative, falls through to
     * Exchange/exchangeInfo. The same serialized request, productType included, is sent in every
     * case.
     */
    public void postProductDetail(ProductDetailRequest request,
                                  Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        String requestUrl = null;
        // Checked before 2, but the branches are exclusive, so their order only matters if the
        // conditions are changed to overlap.
        if (request.productType == 3) {
            requestUrl = "http://203.0.113.10:666/api/Seckill/getSecinfo";
        } else if (request.productType == 2) {
            requestUrl = "http://203.0.113.10:666/api/Product/GetProduct";
        } else {
            requestUrl = "http://203.0.113.10:666/api/Exchange/exchangeInfo";
        }
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Search posts the SearchRequest body to product/getProductbysort; any filtering or paging
     * lives in that body, not in the URL.
     */
    public void postSearch(SearchRequest request,
                           Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/product/getProductbysort";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * First of four Shopingcart calls (list, delete, update, add); each takes its own request
     * type, and the server tells them apart by path only.
     */
    public void postCartList(CartListRequest request,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/Shopingcart/getCartlist";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Posts the DeleteCartProductRequest body to Shopingcart/deleteCart.
     */
    public void postDeleteCartProduct(DeleteCartProductRequest request,
                                      Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/Shopingcart/deleteCart";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Posts the UpdateCartProductRequest body to Shopingcart/UpdateCart; the capital U in the path
     * is part of the URL the server receives.
     */
    public void postUpdateCartProduct(UpdateCartProductRequest request,
                                      Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/Shopingcart/UpdateCart";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Posts the AddCartProductRequest body to Shopingcart/addCart.
     */
    public void postAddCartProduct(AddCartProductRequest request,
                                   Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/Shopingcart/addCart";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * The three Collect methods share CollectRequest, so add, delete and list send the same JSON
     * shape and differ only in path; fields one operation does not use are still serialized.
     */
    public void postAddCollect(CollectRequest request,
                               Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/Collect/addCollect";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Same body shape as postAddCollect, sent to Collect/deleteCollect.
     */
    public void postDeleteCollect(CollectRequest request,
                                  Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/Collect/deleteCollect";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Same CollectRequest body again, sent to Collect/getCollect to fetch the list.
     */
    public void postCollectList(CollectRequest request,
                                Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/Collect/getCollect";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * The three myHistory methods share HistoryRequest in the same way the Collect methods share
     * CollectRequest.
     */
    public void postAddHistory(HistoryRequest request,
                               Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/myHistory/addHistory";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);

    }

    /**
     * The path segment is spelled delteHistory and must stay exactly as written, since it is sent
     * verbatim.
     */
    public void postDeleteHistory(HistoryRequest request,
                                  Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/myHistory/delteHistory";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Lists history with the shared HistoryRequest body, sent to myHistory/getHistorylist.
     */
    public void postHistoryList(HistoryRequest request,
                                Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/myHistory/getHistorylist";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Five UserAddress methods (add, delete, modify, list, default) share AddressRequest, so one
     * request object can be reused across them; the path alone selects the operation. The add path
     * is spelled addAddresss with three s.
     */
    public void postAddAddress(AddressRequest request,
                               Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/UserAddress/addAddresss";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Sends the shared AddressRequest body to UserAddress/delAddress.
     */
    public void postDeleteAddress(AddressRequest request,
                                  Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/UserAddress/delAddress";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Sends the shared AddressRequest body to UserAddress/modAddress.
     */
    public void postModifyAddress(AddressRequest request,
                                  Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/UserAddress/modAddress";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Sends the shared AddressRequest body to UserAddress/getAddresslist.
     */
    public void postAddressList(AddressRequest request,
                                Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/UserAddress/getAddresslist";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Sends the shared AddressRequest body to UserAddress/getDefaultaddress; caching is off, so a
     * change made through postModifyAddress is not hidden by an earlier cached reply.
     */
    public void postDefaultAddress(AddressRequest request,
                                   Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/UserAddress/getDefaultaddress";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * cid selects the path: exactly -1 goes to city/getAllcity, and any other value, 0 included,
     * goes to city/getArealist. The body is the full serialized request in both cases, so cid is
     * also sent to the server.
     */
    public void postCityList(CityListRequest request,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        String requestUrl = null;
        if (request.cid == -1) {
            requestUrl = "http://203.0.113.10:666/api/city/getAllcity";
        } else {
            requestUrl = "http://203.0.113.10:666/api/city/getArealist";
        }
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Posts the OrderStatementRequest to Myorder/addOrder, a different endpoint from
     * lyorder/AddOrder used by postOrder.
     */
    public void postOrderStatement(OrderStatementRequest request,
                                   Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/Myorder/addOrder";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Posts the OrderSubmitRequest to Myorder/cartBuy; postPayOrder, with the distinct
     * OrderSubmitRequest1 type, goes to Myorder/sendPay.
     */
    public void postSubmitOrder(OrderSubmitRequest request,
                                Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/Myorder/cartBuy";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Fetches the order list with an OrderListRequest body from Myorder/getMyorder.
     */
    public void postOrderList(OrderListRequest request,
                              Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/Myorder/getMyorder";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Reuses OrderListRequest as the body for a delete, so whatever identifies the order must be
     * carried in that type's fields.
     */
    public void postDeleteOrder(OrderListRequest request,
                                Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/Myorder/deleteOrder";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Posts the OrderDetailRequest body to Myorder/getOrderinfo.
     */
    public void postOrderDetail(OrderDetailRequest request,
                                Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/Myorder/getOrderinfo";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Takes OrderSubmitRequest1, a different class from the OrderSubmitRequest used by
     * postSubmitOrder, and sends it to Myorder/sendPay.
     */
    public void postPayOrder(OrderSubmitRequest1 request,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/Myorder/sendPay";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Posts the UserInfoRequest body to users/getMyaccount.
     */
    public void postAccountInfo(UserInfoRequest request,
                                Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/users/getMyaccount";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Posts the ExchangeListRequest body to Exchange/getExchange.
     */
    public void postExchangeList(ExchangeListRequest request,
                                 Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/Exchange/getExchange";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Posts the ExchangeRecordListRequest body to Exchange/getExchangeOrder.
     */
    public void postExchangeRecordList(ExchangeRecordListRequest request,
                                       Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/Exchange/getExchangeOrder";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Starts from Exchange/addExchangeOrder and switches to Seckill/addOrder only when productType
     * is 3, matching the rule in postProductDetail, where 3 also selects the Seckill path; every
     * other value keeps the exchange path.
     */
    public void postExchangeOrder(ExchangeOrderSubmitRequest request,
                                  Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        String requestUrl = "http://203.0.113.10:666/api/Exchange/addExchangeOrder";
        if (request.productType == 3) {
            requestUrl = "http://203.0.113.10:666/api/Seckill/addOrder";
        }
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Posts the WelcomeRequest body to setUp/getStartimg; with caching off the reply is always
     * fetched from the server.
     */
    public void postStartImage(WelcomeRequest request,
                               Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/setUp/getStartimg";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Posts the UpdateRequest body to setUp/getVersion, next to postStartImage under the same
     * setUp path.
     */
    public void postVersion(UpdateRequest request,
                            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/setUp/getVersion";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Goes to users/ModifyMyPassword; postResetPassword uses the similar but separate
     * users/ModifyPassword path with a ResetPwRequest.
     */
    public void postModifyPassword(ModifyPwRequest request,
                                   Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/users/ModifyMyPassword";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Posts the CompanyDetailRequest body to Company/getCompanyInfo.
     */
    public void postCompanyDetail(CompanyDetailRequest request,
                                  Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/Company/getCompanyInfo";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Posts the DailyAttendanceRequest body to signin/mySign.
     */
    public void postDailyAttendance(DailyAttendanceRequest request,
                                    Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/signin/mySign";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Posts the ApplyRequest body to openshop/applyShop; postApplyInfo reads back from the same
     * openshop path.
     */
    public void postApplyShop(ApplyRequest request,
                              Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/openshop/applyShop";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Posts the ApplyInfoRequest body to openshop/getMyapplyinfo.
     */
    public void postApplyInfo(ApplyInfoRequest request,
                              Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/openshop/getMyapplyinfo";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Posts the ShopSortRequest body to shop/getSort; postShopList uses the same shop path for the
     * list.
     */
    public void postShopSort(ShopSortRequest request,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/shop/getSort";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Same pattern as the other POST calls, plus a log line with the URL and the serialized body
     * before sending.
     */
    public void postShopList(ShopListRequest request,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/shop/getShopList";
        // Logged under tag Result at error level, with the URL and the JSON body separated by a
        // newline.
        Log.e("Result","requestUrl--> "+requestUrl + "\n" + jsonObject.toString());
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Posts the DiscountListRequest body to youhui/getYouhuiList on the ported address;
     * getPreferentialList reaches a similarly named GetYouhuiList path on the portless address by
     * GET.
     */
    public void postDiscountList(DiscountListRequest request,
                                 Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/youhui/getYouhuiList";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Posts the PublishEditRequest body to Youhui/postYouhui on the ported address.
     */
    public void postPublishEdit(PublishEditRequest request,
                                Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/Youhui/postYouhui";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * MyPublishRequest is shared with postDeletePublish, so listing and deleting send the same
     * JSON shape to different youhui paths.
     */
    public void postMyPublishList(MyPublishRequest request,
                                  Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/youhui/getMyinfolist";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Delete uses the same MyPublishRequest body as the list call, sent to youhui/delInfo.
     */
    public void postDeletePublish(MyPublishRequest request,
                                  Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/youhui/delInfo";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Posts the PublishSortRequest body to youhui/getYouhuisort.
     */
    public void postPublishSortList(PublishSortRequest request,
                                    Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/youhui/getYouhuisort";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Posts the PublishDetailRequest body to youhui/getYouhuiInfo.
     */
    public void postPublishDetail(PublishDetailRequest request,
                                  Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/youhui/getYouhuiInfo";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * UserDataRequest is shared with postPerfectInfo: this one sends it to users/getMyinfo, the
     * next to users/perfectInfo.
     */
    public void postUserData(UserDataRequest request,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/users/getMyinfo";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Same UserDataRequest body as postUserData, sent to users/perfectInfo.
     */
    public void postPerfectInfo(UserDataRequest request,
                                Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/users/perfectInfo";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * POST counterpart of getSeckillList on the same seckill/getSeclist path, carrying its data in
     * the JSON body rather than the query.
     */
    public void postSeckillList(SeckillListRequest request,
                                Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/seckill/getSeclist";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * First of three DaySp calls (picture, recommended products, product list), each with its own
     * request type.
     */
    public void postDayBanner(DayBannerRequest request,
                              Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/DaySp/getDayspPic";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Posts the DayRecommendRequest body to DaySp/getRecomproduct.
     */
    public void postDayRecommend(DayRecommendRequest request,
                                 Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/DaySp/getRecomproduct";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Posts the DayProductRequest body to DaySp/getProductList.
     */
    public void postDayProductList(DayProductRequest request,
                                   Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/DaySp/getProductList";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Posts the LogisticsRequest body to Kuaidi/getOrderInfo.
     */
    public void postLogistics(LogisticsRequest request,
                              Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/Kuaidi/getOrderInfo";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Posts the ConfirmGoodsRequest body to Myorder/confirmGood.
     */
    public void postConfirmGoods(ConfirmGoodsRequest request,
                                 Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/Myorder/confirmGood";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Takes a DailyListRequest as the body for recomShop/getList; the request type name differs
     * from the method name, so check that type's fields when changing what is sent.
     */
    public void postRecomShopList(DailyListRequest request,
                                  Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/recomShop/getList";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Posts the RankingListRequest body to amont/getRanking; the amont segment is spelled exactly
     * as the server expects it.
     */
    public void postRankingList(RankingListRequest request,
                                Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/amont/getRanking";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Same amont path as postRankingList, with an IncomeListRequest body sent to getTodayamont.
     */
    public void postIncomeList(IncomeListRequest request,
                               Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/amont/getTodayamont";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * First of three Tixian calls (record list, available balance, new withdrawal), each with its
     * own request type.
     */
    public void postWithdrawRecordList(WithdrawRecordListRequest request,
                                       Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/Tixian/getTixianlist";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Posts the WithdrawBalanceRequest body to Tixian/getCanTixian.
     */
    public void postWithdrawableBalance(WithdrawBalanceRequest request,
                                        Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/Tixian/getCanTixian";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Posts the WithdrawRequest body to Tixian/AddTixian; caching is off, so a repeated call is
     * sent again rather than answered from cache.
     */
    public void postWithdraw(WithdrawRequest request,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/Tixian/AddTixian";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Takes a TelAdListRequest as the body for Adv/getAdvList on the ported address, separate from
     * the advs GET paths on the portless one.
     */
    public void postAdList(TelAdListRequest request,
                           Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/Adv/getAdvList";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Shares SeeAdRequest with postSeeAd but sends it only as a body, with no query parameters, to
     * adv/seeAdv on the ported address.
     */
    public void postSeeAdv(SeeAdRequest request,
                           Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/adv/seeAdv";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Posts the AreaIdRequest body to users/getMyarea.
     */
    public void postAreaInfo(AreaIdRequest request,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/users/getMyarea";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * The simple name ShareRequest already refers to the class imported from the model.request
     * package, so this method names the model-package class in full; the two types are distinct.
     */
    public void postShareString(com.yj.ecard.publics.http.model.ShareRequest request,
                                Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/Share/getSharestring";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Uses the same fully qualified model.ShareRequest as postShareString and sends it to
     * Share/sendShare.
     */
    public void postSendShare(com.yj.ecard.publics.http.model.ShareRequest request,
                              Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/Share/sendShare";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Posts the SelectCityRequest body to city/selectCity, beside the getAllcity and getArealist
     * paths chosen by postCityList.
     */
    public void postSelectCity(SelectCityRequest request,
                               Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/city/selectCity";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Posts the GetValidateCodeRequest body to users/sendModifycode, a path separate from the
     * registration code sent by postValidateCode.
     */
    public void postSendModifyCode(GetValidateCodeRequest request,
                                   Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/users/sendModifycode";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Goes to users/ModifyPassword with a ResetPwRequest body, distinct from
     * users/ModifyMyPassword used by postModifyPassword.
     */
    public void postResetPassword(ResetPwRequest request,
                                  Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/users/ModifyPassword";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * First of seven OneBuy calls that share the OneBuy path on the ported address and differ by
     * path and request type only.
     */
    public void postOneBuyBanner(OneBuyBannerRequest request,
                                 Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/OneBuy/getBanner";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Posts the OneBuyNoticeRequest body to OneBuy/getNotice.
     */
    public void postOneBuyNotice(OneBuyNoticeRequest request,
                                 Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/OneBuy/getNotice";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Posts the OneBuyProductListRequest body to OneBuy/getProductlist.
     */
    public void postOneBuyProductList(OneBuyProductListRequest request,
                                      Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/OneBuy/getProductlist";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Posts the OneBuyDetailRequest body to OneBuy/getProductinfo.
     */
    public void postOneBuyDetail(OneBuyDetailRequest request,
                                 Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/OneBuy/getProductinfo";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Posts the OneBuyHistoryRequest body to OneBuy/getHistorylist.
     */
    public void postOneBuyHistory(OneBuyHistoryRequest request,
                                  Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/OneBuy/getHistorylist";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Posts the OneBuyOrderListRequest body to OneBuy/getOrderlist.
     */
    public void postOneBuyOrderList(OneBuyOrderListRequest request,
                                    Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/OneBuy/getOrderlist";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Posts the OneBuyOrderDetailRequest body to OneBuy/getOrderinfo.
     */
    public void postOneBuyOrderDetail(OneBuyOrderDetailRequest request,
                                      Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/OneBuy/getOrderinfo";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }

    /**
     * Posts the OneBuySubmitRequest body to OneBuy/submitOrder; caching is off as for every POST
     * here, so a repeated submit is sent to the server again rather than answered from cache.
     */
    public void postOneBuySubmit(OneBuySubmitRequest request,
                                 Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = "http://203.0.113.10:666/api/OneBuy/submitOrder";
        sendPostRequest(requestUrl, jsonObject, listener, errorListener);
    }
}
