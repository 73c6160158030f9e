/*
 * Sends the order requests of the app to the server through ApiClient: statement lookup, order
 * submission, payment, order listing, deletion and receipt confirmation. Each public method fills
 * a request with the user id and token from UserManager, posts it, and handles the answer in
 * Volley listener callbacks. Every method except getMyOrderList shows a loading dialog first and
 * dismisses it in both the success and the error listener. Results reach callers as
 * CallbackHandler results, Handler messages carrying the status constants below, a ResultCallback
 * value, toasts, or a newly started activity. One shared instance is reached through getInstance.
 */
package com.yj.ecard.business.order;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.yj.ecard.R;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.http.model.ConfirmGoodsRequest;
import com.yj.ecard.publics.http.model.ConfirmGoodsResponse;
import com.yj.ecard.publics.http.model.ExchangeOrderSubmitRequest;
import com.yj.ecard.publics.http.model.ExchangeOrderSubmitResponse;
import com.yj.ecard.publics.http.model.OrderListRequest;
import com.yj.ecard.publics.http.model.OrderListResponse;
import com.yj.ecard.publics.http.model.OrderStatementRequest;
import com.yj.ecard.publics.http.model.OrderStatementResponse;
import com.yj.ecard.publics.http.model.OrderSubmitRequest;
import com.yj.ecard.publics.http.model.OrderSubmitRequest1;
import com.yj.ecard.publics.http.model.OrderSubmitResponse;
import com.yj.ecard.publics.http.model.OrderSubmitResponse1;
import com.yj.ecard.publics.http.model.SeckillPayResponse;
import com.yj.ecard.publics.http.request.ApiClient;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.http.volley.VolleyError;
import com.yj.ecard.publics.util.CallbackHandler;
import com.yj.ecard.publics.util.DialogUtil;
import com.yj.ecard.publics.util.EncryptUtils;
import com.yj.ecard.publics.util.JsonUtils;
import com.yj.ecard.publics.util.ResultCallback;
import com.yj.ecard.publics.util.ToastUtils;
import com.yj.ecard.ui.activity.mine.AddAddressActivity;
import com.yj.ecard.ui.activity.order.OrderStatementActivity;
import com.yj.ecard.ui.adapter.OrderDetailProductAdapter;
import com.yj.ecard.ui.adapter.OrderListAdapter;

import org.json.JSONObject;

import java.util.List;

public class OrderManager {
    /**
     * Volatile so that a thread reading the field outside the lock in getInstance sees a fully
     * built instance.
     */
    private static volatile OrderManager mOrderManager;

    /**
     * 空数据
     */
    public final static int onEmpty = 300;

    /**
     * 发生错误
     */
    public final static int onFailure = 500;

    /**
     * Result code packed with the response in the submit and list methods, and sent as the message
     * what value after a successful delete.
     */
    public final static int onSuccess = 200;

    /**
     * Sent only by deleteGroupOrder, after onSuccess, when the product adapter has no items left.
     */
    public final static int onDeleteSuccess = 201;

    /**
     * Sent only by deleteOrder, after onSuccess, when the order list adapter has no items left.
     */
    public final static int onChildDeleteSuccess = 202;

    /**
     * Private, so the only instance is the one getInstance creates.
     */
    private OrderManager() {
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner one stops two threads that both saw null from each creating an instance.
     */
    public static OrderManager getInstance() {
        if (mOrderManager == null) {
            synchronized (OrderManager.class) {
                if (mOrderManager == null) {
                    mOrderManager = new OrderManager();
                }
            }
        }
        return mOrderManager;
    }

    /**
     * Asks the server to price the given items. The parsed answer goes to toJumpProcess, which
     * opens the statement screen or asks for an address. A network error only shows a toast, and
     * the caller gets no callback.
     */
    public void getOrderStatementList(final Context context, final int reqCode, List<OrderStatementRequest.OrderStatementInfo> numList) {
        DialogUtil.showLoading(context);
        OrderStatementRequest request = new OrderStatementRequest();
        request.userId = UserManager.getInstance().getUserId(context);
        request.token = UserManager.getInstance().getToken(context);
        request.numList = numList;
        ApiClient.getInstance().postOrderStatement(request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DialogUtil.dismissLoading();
                OrderStatementResponse orderStatementResponse = JsonUtils.fromJsonObject(response, OrderStatementResponse.class);
                // reqCode is passed through unchanged so that the address screen opened from
                // showDialog reports back under the caller's request code.
                toJumpProcess(context, reqCode, orderStatementResponse);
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
     * Chooses the next screen from the statement answer. If the answer has no data, or data
     * without addressInfo, the user is prompted to add an address. Otherwise the whole data object
     * is handed to OrderStatementActivity under the key "ResponseData".
     */
    final void toJumpProcess(Context context, int reqCode, OrderStatementResponse orderStatementResponse) {
        OrderStatementResponse.ResponseData data = orderStatementResponse.data;
        if (data == null || data.addressInfo == null) {
            showDialog(context, reqCode);
        } else {
            Intent intent = new Intent(context, OrderStatementActivity.class);
            intent.putExtra("ResponseData", data);
            context.startActivity(intent);
        }
    }

    /**
     * The positive button opens AddAddressActivity with the isFirstSettings flag set to true. The
     * negative button only closes the dialog.
     */
    private void showDialog(final Context context, final int reqCode) {
        DialogUtil.showDialog(context, R.string.dialog_title, "请还未设置地址，请设置收货地址!", R.string.dialog_positive, R.string.dialog_negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(context, AddAddressActivity.class);
                intent.putExtra("isFirstSettings", true);
                ((Activity) context).startActivityForResult(intent, reqCode);
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            // Declining leaves the user on the current screen, with no order statement opened.
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Submits the priced statement data as an order. The handler is called only when the answer
     * carries data. Otherwise the server's status message is shown, and the caller hears nothing
     * more.
     */
    public void submitOrder(final Context context, OrderStatementResponse.ResponseData proData, final CallbackHandler handler) {
        DialogUtil.showLoading(context);
        OrderSubmitRequest request = new OrderSubmitRequest();
        request.userId = UserManager.getInstance().getUserId(context);
        request.token = UserManager.getInstance().getToken(context);
        request.proData = proData;
        ApiClient.getInstance().postSubmitOrder(request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DialogUtil.dismissLoading();
                OrderSubmitResponse orderSubmitResponse = JsonUtils.fromJsonObject(response, OrderSubmitResponse.class);
                // The handler receives onSuccess together with the response's data object, not the
                // whole response.
                if (orderSubmitResponse.data != null) {
                    handler.sendResult(handler.packResult(onSuccess, orderSubmitResponse.data));
                } else {
                    ToastUtils.showToast(context, orderSubmitResponse.status.msg, Toast.LENGTH_LONG);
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
     * Pays an existing order, named by its order number, with the chosen pay type.
     */
    public void submitOrder1(final Context context, String orderNum, int payType, float countMoney, final CallbackHandler handler) {
        DialogUtil.showLoading(context);
        OrderSubmitRequest1 request = new OrderSubmitRequest1();
        request.userId = UserManager.getInstance().getUserId(context);
        request.token = UserManager.getInstance().getToken(context);
        request.orderNum = orderNum;
        request.payType = payType;
        // The key is the MD5 hex of the token followed by countMoney as Java prints a float. For
        // example, token "abc" with 12.5f hashes "abc12.5", and 12f hashes "abc12.0". So the
        // amount the server checks must format the same way.
        request.key = EncryptUtils.md5Hex(request.token + countMoney);
        ApiClient.getInstance().postPayOrder(request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DialogUtil.dismissLoading();
                OrderSubmitResponse1 orderSubmitResponse = JsonUtils.fromJsonObject(response, OrderSubmitResponse1.class);
                // Any non-null parsed response is forwarded with onSuccess without its content
                // being checked, so the receiver must inspect it. If parsing gives null, only the
                // loading dialog is dismissed.
                if (orderSubmitResponse != null) {
                    handler.sendResult(handler.packResult(onSuccess, orderSubmitResponse));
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
     * Places an exchange order for one product, with delivery and invoice fields, and pays for it
     * in the same request. The signing key follows the same token-plus-amount scheme as
     * submitOrder1.
     */
    public void submitOrder2(final Context context, final int productType, int proId, int payType, int counts, float countMoney,
                             String linkMan, String address, String phone, String remark, String companyName, String dutyParagraph, final CallbackHandler handler) {
        DialogUtil.showLoading(context);
        ExchangeOrderSubmitRequest request = new ExchangeOrderSubmitRequest();
        request.productType = productType;
        request.userId = UserManager.getInstance().getUserId(context);
        request.token = UserManager.getInstance().getToken(context);
        request.proId = proId;
        // The single counts argument fills both num and count.
        request.num = counts;
        request.count = counts;
        request.payType = payType;
        request.key = EncryptUtils.md5Hex(request.token + countMoney);
        request.realName = linkMan;
        request.address = address;
        request.phone = phone;
        request.note = remark;
        request.comName = companyName;
        // dutyParagraph is sent in the phoneNum field, and companyName in comName.
        request.phoneNum = dutyParagraph;
        ApiClient.getInstance().postExchangeOrder(request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DialogUtil.dismissLoading();
                // product type 3 is answered with a seckill payment response
                if (productType == 3) {
                    // For this product type any non-null answer is forwarded with onSuccess, and
                    // its status is not looked at here.
                    SeckillPayResponse orderSubmitResponse = JsonUtils.fromJsonObject(response, SeckillPayResponse.class);
                    if (orderSubmitResponse != null) {
                        handler.sendResult(handler.packResult(onSuccess, orderSubmitResponse));
                    }
                } else {
                    ExchangeOrderSubmitResponse orderSubmitResponse = JsonUtils.fromJsonObject(response, ExchangeOrderSubmitResponse.class);
                    // The pay screen reads no status here, so a refusal is shown, not passed on as paid.
                    if (orderSubmitResponse != null && orderSubmitResponse.status != null && orderSubmitResponse.status.code != 1) {
                        ToastUtils.showToast(context, orderSubmitResponse.status.msg, Toast.LENGTH_LONG);
                    } else if (orderSubmitResponse != null) {
                        handler.sendResult(handler.packResult(onSuccess, orderSubmitResponse));
                    }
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
     * Loads one page of the user's orders, filtered by type and pageIndex as sent. No loading
     * dialog is shown, so the caller's own list UI is the only progress feedback.
     */
    public void getMyOrderList(final Context context, final CallbackHandler handler, int type, int pageIndex) {
        OrderListRequest request = new OrderListRequest();
        request.userId = UserManager.getInstance().getUserId(context);
        request.token = UserManager.getInstance().getToken(context);
        request.type = type;
        request.pageIndex = pageIndex;
        ApiClient.getInstance().postOrderList(request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                OrderListResponse orderListResponse = JsonUtils.fromJsonObject(response, OrderListResponse.class);
                // An answer without dataList is reported as onEmpty. The bare code is sent, with
                // no payload.
                if (orderListResponse.dataList != null) {
                    handler.sendResult(handler.packResult(onSuccess, orderListResponse));
                } else {
                    handler.sendResult(onEmpty);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error also reports onEmpty and then a toast. The caller cannot tell a
                // failed load from an empty page, because onFailure is never sent anywhere in this
                // class.
                handler.sendResult(onEmpty);
                ToastUtils.showToast(context, R.string.error_tips, Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * Deletes one order by number through the delete endpoint, reusing OrderListRequest with only
     * orderNum and the credentials set. Status codes: 0 shows the generic error text, 1 removes
     * the row, 2 shows the server message, and any other code does nothing.
     */
    public void deleteOrder(final Context context, final OrderListAdapter adapter, final OrderListResponse.OrderInfo info, final Handler handler) {
        DialogUtil.showLoading(context);
        OrderListRequest request = new OrderListRequest();
        request.orderNum = info.orderNum;
        request.userId = UserManager.getInstance().getUserId(context);
        request.token = UserManager.getInstance().getToken(context);
        ApiClient.getInstance().postDeleteOrder(request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DialogUtil.dismissLoading();
                OrderListResponse orderListResponse = JsonUtils.fromJsonObject(response, OrderListResponse.class);
                switch (orderListResponse.status.code) {
                    case 0:
                        ToastUtils.showToast(context, R.string.error_tips, Toast.LENGTH_LONG);
                        break;
                    case 1:
                        // The row is removed before getCount is read, so the count already
                        // reflects this deletion. For example, with one row left, the count
                        // becomes 0 and the handler gets onSuccess followed by
                        // onChildDeleteSuccess.
                        adapter.removeItem(info);
                        ToastUtils.showToast(context, orderListResponse.status.msg, Toast.LENGTH_LONG);
                        handler.sendEmptyMessage(onSuccess);
                        if (adapter.getCount() == 0) {
                            handler.sendEmptyMessage(onChildDeleteSuccess);
                        }
                        break;
                    case 2:
                        ToastUtils.showToast(context, orderListResponse.status.msg, Toast.LENGTH_LONG);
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
     * Deletes one order group from the detail product list through the same delete endpoint. It
     * differs from deleteOrder in two ways: code 0 shows the server's message instead of the
     * generic text, and an emptied adapter yields onDeleteSuccess.
     */
    public void deleteGroupOrder(final Context context, final OrderDetailProductAdapter adapter, final OrderListResponse.OrderGroupInfo info, final Handler handler) {
        DialogUtil.showLoading(context);
        OrderListRequest request = new OrderListRequest();
        request.orderNum = info.orderNum;
        request.userId = UserManager.getInstance().getUserId(context);
        request.token = UserManager.getInstance().getToken(context);
        ApiClient.getInstance().postDeleteOrder(request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DialogUtil.dismissLoading();
                OrderListResponse orderListResponse = JsonUtils.fromJsonObject(response, OrderListResponse.class);
                switch (orderListResponse.status.code) {
                    case 0:
                    case 2:
                        ToastUtils.showToast(context, orderListResponse.status.msg, Toast.LENGTH_LONG);
                        break;
                    case 1:
                        // As in deleteOrder, the removal happens before the emptiness check, so
                        // deleting the last group sends onSuccess and then onDeleteSuccess.
                        adapter.removeItem(info);
                        ToastUtils.showToast(context, orderListResponse.status.msg, Toast.LENGTH_LONG);
                        handler.sendEmptyMessage(onSuccess);
                        if (adapter.getCount() == 0) {
                            handler.sendEmptyMessage(onDeleteSuccess);
                        }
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
     * Tells the server that the goods of an order were received, and passes the server's status
     * code to the optional callback.
     */
    public void confirmGoods(final Context context, String orderNum, final ResultCallback<Integer> callback) {
        // The cast means context must be an Activity, unlike the other methods, which pass context
        // to showLoading as it is.
        DialogUtil.showLoading((Activity) context);
        ConfirmGoodsRequest request = new ConfirmGoodsRequest();
        request.userId = UserManager.getInstance().getUserId(context);
        request.token = UserManager.getInstance().getToken(context);
        request.orderNum = orderNum;
        ApiClient.getInstance().postConfirmGoods(request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DialogUtil.dismissLoading();
                ConfirmGoodsResponse confirmGoodsResponse = JsonUtils.fromJsonObject(response, ConfirmGoodsResponse.class);
                // When the answer has no status, nothing is shown and the callback is not called.
                // The loading dialog has already been dismissed.
                if (confirmGoodsResponse.status != null) {
                    ToastUtils.showToast(context, confirmGoodsResponse.status.msg, Toast.LENGTH_LONG);
                    // The callback may be null. When it is given, it receives the raw status code,
                    // success or not, after the toast.
                    if (callback != null) {
                        callback.onResult(confirmGoodsResponse.status.code);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the callback is never called, so callers waiting on it get no
                // result.
                DialogUtil.dismissLoading();
                ToastUtils.showToast(context, R.string.error_tips, Toast.LENGTH_LONG);
            }
        });
    }
}
