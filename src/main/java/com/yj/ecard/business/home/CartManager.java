/*
 * Sends add, delete and update requests for cart items to the server through the shared API
 * client. Each method opens a loading dialog before its request and closes it at the start of both
 * the success and the error callback. Delete and update report back through toasts, the given
 * CartAdapter and the message codes below, which they post to the caller's Handler. Add instead
 * opens the cart screen and finishes the calling activity.
 */
package com.yj.ecard.business.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.yj.ecard.R;
import com.yj.ecard.business.common.CommonManager;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.http.model.AddCartProductRequest;
import com.yj.ecard.publics.http.model.AddCartProductResponse;
import com.yj.ecard.publics.http.model.DeleteCartProductRequest;
import com.yj.ecard.publics.http.model.DeleteCartProductResponse;
import com.yj.ecard.publics.http.model.ProductDetailResponse;
import com.yj.ecard.publics.http.model.UpdateCartProductRequest;
import com.yj.ecard.publics.http.request.ApiClient;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.http.volley.VolleyError;
import com.yj.ecard.publics.model.CartBean;
import com.yj.ecard.publics.util.DialogUtil;
import com.yj.ecard.publics.util.JsonUtils;
import com.yj.ecard.publics.util.ToastUtils;
import com.yj.ecard.ui.activity.home.CartActivity;
import com.yj.ecard.ui.adapter.CartAdapter;

import org.json.JSONObject;

/**
 * 购物车管理器
 */
public class CartManager {

    /**
     * Volatile so a thread that sees a non-null reference in the unlocked first check of
     * getInstance also sees a fully constructed object.
     */
    private static volatile CartManager mCartManager;
    /**
     * Message codes posted to the Handler passed to deleteCartProduct and updateCartProduct:
     * onSuccess after any accepted change, and onDeleteSuccess in addition when the cart has just
     * become empty.
     */
    public static final int onSuccess = 200;
    public static final int onDeleteSuccess = 201;
    public static final int onFailure = 500;
    public static final int onEmpty = 300;

    private CartManager() {}

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static CartManager getInstance() {
        if(mCartManager == null) {
            synchronized(CommonManager.class) {
                if(mCartManager == null) {
                    mCartManager = new CartManager();
                }
            }
        }
        return mCartManager;
    }

    /**
     * 添加此商品到购物车
     * @param activity
     * @param data
     */
    public void addCartProduct(final Activity activity, ProductDetailResponse.ProductDetailData data, int count, String comName) {
        // The dialog opened here is closed first thing in both callbacks, so it goes away whether
        // the server answers or the request fails.
        DialogUtil.showLoading(activity);
        // The product fields come from the detail data, count and comName from the caller, and
        // user id and token from the stored login.
        AddCartProductRequest request = new AddCartProductRequest();
        request.userId = UserManager.getInstance().getUserId(activity);
        request.token = UserManager.getInstance().getToken(activity);
        request.productId = data.productId;
        request.productType = data.productType;
        request.imageUrl = data.imageUrl;
        request.title = data.mainTitle;
        request.price = data.myPrice;
        request.marketPrice = data.originalPrice;
        request.companyId = data.companyId;
        request.companyName = data.companyName;
        request.count = count;
        request.comName = comName;
        ApiClient.getInstance().postAddCartProduct(request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DialogUtil.dismissLoading();
                AddCartProductResponse res = JsonUtils.fromJsonObject(response, AddCartProductResponse.class);
                // Only code 1 is acted on: the server message is shown, the cart screen is opened
                // and this activity is finished, so Back does not return to it. Any other code
                // just closes the dialog.
                switch (res.status.code) {
                    case 1:
                        ToastUtils.showToast(activity, res.status.msg, Toast.LENGTH_LONG);
                        activity.startActivity(new Intent(activity, CartActivity.class));
                        activity.finish();
                        break;
                    default:
                        break;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtil.dismissLoading();
                ToastUtils.showToast(activity, R.string.error_tips, Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * 从购物车中删除商品
     * @param cartBean 购物车商品
     */
    public void deleteCartProduct(final Context context,
                                  final CartAdapter adapter, final CartBean cartBean, final Handler handler) {
        DialogUtil.showLoading(context);
        DeleteCartProductRequest request = new DeleteCartProductRequest();
        // Only the entry's orderNum identifies what to delete.
        request.orderNum = cartBean.orderNum;
        request.userId = UserManager.getInstance().getUserId(context);
        request.token = UserManager.getInstance().getToken(context);
        ApiClient.getInstance().postDeleteCartProduct(request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DialogUtil.dismissLoading();
                DeleteCartProductResponse res = JsonUtils.fromJsonObject(response, DeleteCartProductResponse.class);
                // Code 0 shows the generic error text and 2 shows the server's own message; only 1
                // changes local state. Other codes just close the dialog.
                switch (res.status.code) {
                    case 0:
                        ToastUtils.showToast(context, R.string.error_tips, Toast.LENGTH_LONG);
                        break;
                    case 1:
                        // The item is removed before getCount is read. Removing the last entry
                        // makes the count 0, so the handler gets onSuccess and then
                        // onDeleteSuccess, queued in that order. With two items before, only
                        // onSuccess is sent.
                        adapter.removeItem(cartBean);
                        ToastUtils.showToast(context, res.status.msg, Toast.LENGTH_LONG);
                        handler.sendEmptyMessage(onSuccess);
                        if (adapter.getCount() == 0) {
                            handler.sendEmptyMessage(onDeleteSuccess);
                        }
                        break;
                    case 2:
                        ToastUtils.showToast(context, res.status.msg, Toast.LENGTH_LONG);
                        break;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtil.dismissLoading();
                ToastUtils.showToast(context, R.string.error_tips, Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * 更新购物车中商品
     * @param cartBean 购物车商品
     */
    public void updateCartProduct(final Context context,
                                  final CartAdapter adapter, final CartBean cartBean, final Handler handler) {
        DialogUtil.showLoading(context);
        UpdateCartProductRequest request = new UpdateCartProductRequest();
        request.orderNum = cartBean.orderNum;
        // The count sent is whatever cartBean.count already holds, so the caller must change the
        // bean before calling. On success the adapter is only redrawn from that same bean.
        request.count = cartBean.count;
        request.userId = UserManager.getInstance().getUserId(context);
        request.token = UserManager.getInstance().getToken(context);
        ApiClient.getInstance().postUpdateCartProduct(request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DialogUtil.dismissLoading();
                DeleteCartProductResponse res = JsonUtils.fromJsonObject(response, DeleteCartProductResponse.class);
                // Same code handling as deleteCartProduct, except that success keeps the item and
                // sends only onSuccess.
                switch (res.status.code) {
                    case 0:
                        ToastUtils.showToast(context, R.string.error_tips, Toast.LENGTH_LONG);
                        break;
                    case 1:
                        adapter.notifyDataSetChanged();
                        ToastUtils.showToast(context, res.status.msg, Toast.LENGTH_LONG);
                        handler.sendEmptyMessage(onSuccess);
                        break;
                    case 2:
                        ToastUtils.showToast(context, res.status.msg, Toast.LENGTH_LONG);
                        break;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtil.dismissLoading();
                ToastUtils.showToast(context, R.string.error_tips, Toast.LENGTH_LONG);
            }
        });
    }
}
