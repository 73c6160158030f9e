/*
 * Talks to the shipping-address endpoints through ApiClient: it lists, deletes, adds and updates
 * addresses and fetches the default one, always on behalf of the user whose id and token
 * UserManager holds for the given context. Each method builds an AddressRequest, posts it, parses
 * the JSON reply into AddressResponse and branches on status.code (or, for the default address, on
 * whether data is present). Results reach the caller as integer codes sent to an Android Handler
 * or a CallbackHandler, while server messages and network errors are shown to the user as toasts.
 * The add, update and default calls show a loading dialog that each of their response and error
 * paths dismisses.
 */
package com.yj.ecard.business.mine;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.yj.ecard.R;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.http.model.request.AddressRequest;
import com.yj.ecard.publics.http.model.response.AddressResponse;
import com.yj.ecard.publics.http.request.ApiClient;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.http.volley.VolleyError;
import com.yj.ecard.publics.model.AddressBean;
import com.yj.ecard.publics.util.CallbackHandler;
import com.yj.ecard.publics.util.DialogUtil;
import com.yj.ecard.publics.util.JsonUtils;
import com.yj.ecard.publics.util.ToastUtils;
import com.yj.ecard.ui.activity.mine.AddAddressActivity;
import com.yj.ecard.ui.adapter.AddressAdapter;

import org.json.JSONObject;

public class AddressManager {
    /**
     * Result codes sent to callers' handlers: the 2xx values mark successful outcomes, 300 and 301
     * empty results and 500 failure; callers compare msg.what or the sent result against these.
     */
    public static final int onSuccess = 200;
    public static final int onDeleteSuccess = 201;
    public static final int onUsedSuccess = 202;
    public static final int onDefaultSuccess = 203;
    public static final int onEmpty = 300;
    public static final int onDefaultEmpty = 301;
    public static final int onFailure = 500;
    /**
     * Volatile so that a thread reading a non-null reference outside the lock also sees a fully
     * constructed instance.
     */
    private static volatile AddressManager mAddressManager;

    private AddressManager() {
    }

    /**
     * Double-checked locking: the unsynchronized check keeps later calls lock-free, and the second
     * check inside the lock stops two threads that both saw null from creating two instances.
     */
    public static AddressManager getInstance() {
        if (mAddressManager == null) {
            synchronized (AddressManager.class) {
                if (mAddressManager == null) {
                    mAddressManager = new AddressManager();
                }
            }
        }
        return mAddressManager;
    }

    /**
     * 获取地址列表
     * @param pageIndex 页码
     * @param handler 回调
     */
    public void getAddressList(final Context context, int pageIndex, final Handler handler){

        // Besides the page number, the request carries only the current user's id and token.
        AddressRequest request = new AddressRequest();
        request.userId = UserManager.getInstance().getUserId(context);
        request.token = UserManager.getInstance().getToken(context);
        request.pageIndex = pageIndex;

        ApiClient.getInstance().postAddressList(request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                AddressResponse data = JsonUtils.fromJsonObject(response, AddressResponse.class);
                int code = data.status.code;

                // Code 1 sends onSuccess with the whole parsed response as msg.obj; codes 0 and 2
                // send onEmpty with no object; any other code sends nothing.
                switch (code) {
                    case 1:
                        handler.sendMessage(handler.obtainMessage(onSuccess, data));
                        break;
                    case 0:
                    case 2:
                        handler.sendEmptyMessage(onEmpty);
                        break;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the handler gets no message; the user only sees the generic
                // error toast.
                ToastUtils.showToast(context, R.string.error_tips, Toast.LENGTH_LONG);
            }
        });

    }

    /**
     * Deletes one address on the server and, on success, removes the same bean from the adapter so
     * the visible list stays in step with the server.
     */
    public void deleteAddress(final Context context, final AddressAdapter adapter, final AddressBean bean, final Handler handler){
        AddressRequest request = new AddressRequest();
        request.id = bean.id;
        request.userId = UserManager.getInstance().getUserId(context);
        request.token = UserManager.getInstance().getToken(context);

        ApiClient.getInstance().postDeleteAddress(request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                AddressResponse data = JsonUtils.fromJsonObject(response, AddressResponse.class);
                int code = data.status.code;
                String msg = data.status.msg;
                switch (code) {

                    case 1:
                        // The item is removed only after the server confirms with code 1, never
                        // optimistically.
                        adapter.removeItem(bean);
                        if(!TextUtils.isEmpty(msg)){
                            ToastUtils.showToast(context,msg,Toast.LENGTH_LONG);
                        }
                        // onDeleteSuccess fires only when the list has become empty: with two
                        // items, deleting one leaves a count of 1 and sends nothing; deleting the
                        // last gives 0 and sends the message.
                        if(adapter.getCount() == 0){
                            handler.sendEmptyMessage(onDeleteSuccess);
                        }
                        break;
                    // On codes 0 and 2 the adapter is left untouched and only the server's
                    // message, if any, is shown.
                    case 0:
                    case 2:
                        if(!TextUtils.isEmpty(msg)){
                            ToastUtils.showToast(context,msg,Toast.LENGTH_LONG);
                        }
                        break;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showToast(context,R.string.error_tips,Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * 添加地址
     * @param handler 回调
     * @param recName 联系人
     * @param recPhone 联系电话
     * @param address 详细地址
     * @param isDefault 是否是默认地址
     * @param province 省
     * @param city 市
     * @param county 区县
     */
    public void AddAddress(final Context context, final CallbackHandler handler, String recName,
                           String recPhone, String address,int isDefault, int province,
                           int city, int county){
        // The loading dialog shown here is dismissed first thing in both the response and the
        // error listener.
        DialogUtil.showLoading(context);
        AddressRequest request = new AddressRequest();
        request.userId = UserManager.getInstance().getUserId(context);
        request.token = UserManager.getInstance().getToken(context);
        request.recName = recName;
        request.recPhone = recPhone;
        request.address = address;
        request.isDefault = isDefault;
        request.province = province;
        request.city = city;
        request.county = county;
        ApiClient.getInstance().postAddAddress(request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DialogUtil.dismissLoading();
                AddressResponse data = JsonUtils.fromJsonObject(response, AddressResponse.class);
                int code = data.status.code;
                String msg = data.status.msg;
                switch (code) {

                    case 1:
                        if(!TextUtils.isEmpty(msg)){
                            ToastUtils.showToast(context,msg,Toast.LENGTH_LONG);
                        }
                        // The caller is notified only on code 1; on codes 0 and 2 it gets no
                        // result, so its screen stays open with just the toast.
                        handler.sendResult(onSuccess);
                        break;
                    case 0:
                    case 2:
                        if(!TextUtils.isEmpty(msg)){
                            ToastUtils.showToast(context,msg,Toast.LENGTH_LONG);
                        }
                        break;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtil.dismissLoading();
                ToastUtils.showToast(context,R.string.error_tips,Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * 修改地址
     * @param id 地址ID
     * @param recName 联系人
     * @param recPhone 联系电话
     * @param address 详细地址
     * @param isDefault 是否是默认地址
     * @param province 省
     * @param city 市
     * @param county 区县
     */
    public void updateAddress(final Context context, final CallbackHandler handler, int id, String recName,
                              String recPhone, String address,int isDefault, int province,
                              int city, int county){
        // Same flow as AddAddress, with the address id added so the server knows which record to
        // change.
        DialogUtil.showLoading(context);
        AddressRequest request = new AddressRequest();
        request.id = id;
        request.userId = UserManager.getInstance().getUserId(context);
        request.token = UserManager.getInstance().getToken(context);
        request.recName = recName;
        request.recPhone = recPhone;
        request.address = address;
        request.isDefault = isDefault;
        request.province = province;
        request.city = city;
        request.county = county;
        ApiClient.getInstance().postModifyAddress(request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DialogUtil.dismissLoading();
                AddressResponse data = JsonUtils.fromJsonObject(response, AddressResponse.class);
                int code = data.status.code;
                String msg = data.status.msg;
                switch (code) {

                    case 1:
                        if(!TextUtils.isEmpty(msg)){
                            ToastUtils.showToast(context,msg,Toast.LENGTH_LONG);
                        }
                        // As in AddAddress, only code 1 reaches the caller; failures surface only
                        // as a toast.
                        handler.sendResult(onSuccess);
                        break;
                    case 0:
                    case 2:
                        if(!TextUtils.isEmpty(msg)){
                            ToastUtils.showToast(context,msg,Toast.LENGTH_LONG);
                        }
                        break;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtil.dismissLoading();
                ToastUtils.showToast(context,R.string.error_tips,Toast.LENGTH_LONG);
            }
        });
    }
    
    /**
     * 获取默认收货地址
     */
    public void getDefaultAddress(final Context context, final Handler handler){

        DialogUtil.showLoading(context);
        AddressRequest request = new AddressRequest();
        request.userId = UserManager.getInstance().getUserId(context);
        request.token = UserManager.getInstance().getToken(context);

        // status.code is not examined here; whether data.data is present alone decides the
        // outcome.
        ApiClient.getInstance().postDefaultAddress(request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DialogUtil.dismissLoading();
                AddressResponse data = JsonUtils.fromJsonObject(response, AddressResponse.class);
                if(data.data != null){
                    // Unlike getAddressList, the message object is the address itself (data.data),
                    // not the whole response.
                    handler.sendMessage(handler.obtainMessage(onDefaultSuccess, data.data));
                }else{
                    //没有默认地址，提示去设置
                    showDialog(context);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtil.dismissLoading();
                ToastUtils.showToast(context,R.string.error_tips,Toast.LENGTH_LONG);
            }
        });

    }

    /**
     * The context must be an Activity, because both buttons cast it and finish it; whichever the
     * user picks, the screen that asked for the default address closes.
     */
    final void showDialog(final Context context) {
        DialogUtil.showDialog(context,
                R.string.dialog_title,
                "还未设置地址，请设置收货地址!",
                R.string.dialog_positive,
                R.string.dialog_negative,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The add-address screen is started before the current activity is
                        // finished, so it is launched from a still-live activity.
                        Intent intent = new Intent(context, AddAddressActivity.class);
                        context.startActivity(intent);
                        ((Activity)context).finish();
                        dialogInterface.dismiss();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ((Activity)context).finish();
                        dialogInterface.dismiss();
                    }
                });
    }

}
