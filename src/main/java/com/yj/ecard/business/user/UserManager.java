package com.yj.ecard.business.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.yj.ecard.business.common.CommonManager;
import com.yj.ecard.publics.http.model.request.GetValidateCodeRequest;
import com.yj.ecard.publics.http.model.request.ModifyPwRequest;
import com.yj.ecard.publics.http.model.request.RegisterRequest;
import com.yj.ecard.publics.http.model.request.ResetPwRequest;
import com.yj.ecard.publics.http.model.request.UserLoginRequest;
import com.yj.ecard.publics.http.model.request.ValidateCodeRequest;
import com.yj.ecard.publics.http.model.response.CommonResponse;
import com.yj.ecard.publics.http.model.response.GetValidateCodeResponse;
import com.yj.ecard.publics.http.model.response.ModifyPwResponse;
import com.yj.ecard.publics.http.model.response.RegisterResponse;
import com.yj.ecard.publics.http.model.response.ResetPwResponse;
import com.yj.ecard.publics.http.model.response.ValidateCodeResponse;
import com.yj.ecard.publics.http.request.ApiClient;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.http.volley.VolleyError;
import com.yj.ecard.publics.util.CallbackHandler;
import com.yj.ecard.publics.util.JsonUtils;

import org.json.JSONObject;

import java.text.DecimalFormat;

/**
 * The signed-in user's session (kept in SharedPreferences "user_info") and the account calls:
 * login, registration code, registration, reset code, password reset and password change.
 * Every call reports to the caller's CallbackHandler with the message codes below, which the
 * screens' Handler.Callback classes switch on; the server's status code 1 means success.
 */
public class UserManager {

    /** Login, registration, reset code and password change. */
    public static final int onSuccess = 200;
    /**
     * The hundreds digit gives the outcome: 2xx success, 3xx refused by the server, 5xx no answer.
     * The last digit tells the call sets apart.
     */
    public static final int onFailure = 300;
    public static final int onError = 500;
    /** Registration code (RegisterHandler). */
    public static final int onCodeSuccess = 201;
    public static final int onCodeFailure = 301;
    public static final int onCodeError = 501;
    /** Password reset with the SMS code (ResetPwHandler). */
    public static final int onResetSuccess = 203;
    public static final int onResetFailure = 303;
    public static final int onResetError = 503;

    /**
     * These names are the stored format. Renaming any of them loses the values already saved on
     * installed copies.
     */
    private static final String PREFS_NAME = "user_info";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_NAME = "userName";
    private static final String KEY_PASSWORD = "passWord";
    private static final String KEY_BALANCE = "balance";
    private static final String KEY_CAN_AMOUNT = "canAmount";
    private static final String KEY_AVATAR_URL = "avatarUrl";
    private static final String KEY_LEVEL = "level";
    private static final String KEY_LOGIN = "isLogin";

    /**
     * volatile keeps the double-checked locking in getInstance from publishing an instance that is
     * not fully built.
     */
    private static volatile UserManager mUserManager;

    private UserManager() {
    }

    public static UserManager getInstance() {
        if (mUserManager == null) {
            synchronized (UserManager.class) {
                if (mUserManager == null) {
                    mUserManager = new UserManager();
                }
            }
        }
        return mUserManager;
    }

    private SharedPreferences prefs(Context context) {
        // The application context avoids keeping a short-lived Activity. Every accessor shares
        // this one file.
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public int getUserId(Context context) {
        // 0 when no user is stored.
        return prefs(context).getInt(KEY_USER_ID, 0);
    }

    public void setUserId(Context context, int userId) {
        prefs(context).edit().putInt(KEY_USER_ID, userId).apply();
    }

    public String getToken(Context context) {
        return prefs(context).getString(KEY_TOKEN, "");
    }

    public void setToken(Context context, String token) {
        prefs(context).edit().putString(KEY_TOKEN, token).apply();
    }

    /**
     * The user name is the phone number; registration and the forgotten-password screens store it
     * before the account exists or is signed in.
     */
    public String getUserName(Context context) {
        return prefs(context).getString(KEY_USER_NAME, "");
    }

    public void setUserName(Context context, String userName) {
        prefs(context).edit().putString(KEY_USER_NAME, userName).apply();
    }

    /**
     * Stored by login and registration only; the message list and the preferential detail send it
     * as the user's password parameter.
     */
    public String getPassword(Context context) {
        return prefs(context).getString(KEY_PASSWORD, "");
    }

    /**
     * The balance as display text, e.g. "￥12.50".
     */
    public String getBalance(Context context) {
        // With nothing stored this returns formatBalance(0), which is "￥0.00".
        return prefs(context).getString(KEY_BALANCE, formatBalance(0));
    }

    public void setBalance(Context context, String balance) {
        prefs(context).edit().putString(KEY_BALANCE, balance).apply();
    }

    /**
     * The withdrawable amount as display text, stored just before the withdraw screen opens.
     */
    public String getCanAmount(Context context) {
        return prefs(context).getString(KEY_CAN_AMOUNT, "");
    }

    public void setCanAmount(Context context, String canAmount) {
        prefs(context).edit().putString(KEY_CAN_AMOUNT, canAmount).apply();
    }

    public String getAvatarUrl(Context context) {
        return prefs(context).getString(KEY_AVATAR_URL, "");
    }

    public void setAvatarUrl(Context context, String avatarUrl) {
        prefs(context).edit().putString(KEY_AVATAR_URL, avatarUrl).apply();
    }

    public int getLevel(Context context) {
        return prefs(context).getInt(KEY_LEVEL, 0);
    }

    public boolean isLogin(Context context) {
        return prefs(context).getBoolean(KEY_LOGIN, false);
    }

    public void setLogin(Context context, boolean isLogin) {
        prefs(context).edit().putBoolean(KEY_LOGIN, isLogin).apply();
    }

    /**
     * Ends the session: the login flag and everything stored for the account are removed.
     */
    public void clearUserInfo(Context context) {
        // clear() also removes the stored user name, so getResetPwData sends an empty userName
        // until it is stored again.
        prefs(context).edit().clear().apply();
    }

    /**
     * Keeps the account a login or registration answer describes as the current session.
     */
    private void saveUserInfo(Context context, RegisterResponse.RegisterData data) {
        // One editor and one apply make these keys change together. The login flag is not touched
        // here.
        prefs(context).edit()
                .putInt(KEY_USER_ID, data.userId)
                .putString(KEY_TOKEN, data.token)
                .putString(KEY_USER_NAME, data.userName)
                .putString(KEY_PASSWORD, data.passWord)
                .putInt(KEY_LEVEL, data.level)
                .putString(KEY_AVATAR_URL, data.avatar)
                .putString(KEY_BALANCE, formatBalance(data.amount))
                .apply();
    }

    private static String formatBalance(double amount) {
        // The pattern always gives two decimals and no grouping: 12.5 becomes "12.50" and 1234567
        // becomes "1234567.00". The separator follows the default locale.
        return "￥" + new DecimalFormat("######0.00").format(amount);
    }

    /**
     * 登录. 200 once the session is stored (the callback then marks the user as logged in), 300
     * with the server's message, 500 on a network error.
     */
    public void getUserLoginData(final Context context, final CallbackHandler handler, String userName,
                                 String password) {
        UserLoginRequest request = new UserLoginRequest();
        fillDevice(context, request);
        request.userName = userName;
        request.passWord = password;
        ApiClient.getInstance().postLogin(request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                RegisterResponse data = JsonUtils.fromJsonObject(response, RegisterResponse.class);
                // Status 1 without data still counts as a failure and sends 300.
                if (isOk(data) && data.data != null) {
                    // The session is stored before the message is sent. apply updates the
                    // in-memory values at once, so the handler already reads the new account.
                    saveUserInfo(context, data.data);
                    handler.sendMessage(handler.obtainMessage(onSuccess, data));
                } else {
                    // obj is "" when the server gave no message, never null.
                    handler.sendMessage(handler.obtainMessage(onFailure, message(data)));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                handler.sendEmptyMessage(onError);
            }
        });
    }

    /**
     * 获取注册验证码. 201 with the ValidateCodeResponse (its data.code fills the code field), 301
     * with the server's message, 501 on a network error.
     */
    public void getValidateCodeData(final Context context, final CallbackHandler handler, String phone) {
        ValidateCodeRequest request = new ValidateCodeRequest();
        request.userName = phone;
        // The device id is sent with the code request as well.
        request.imei = deviceId(context);
        ApiClient.getInstance().postValidateCode(request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                ValidateCodeResponse data = JsonUtils.fromJsonObject(response, ValidateCodeResponse.class);
                if (isOk(data) && data.data != null) {
                    handler.sendMessage(handler.obtainMessage(onCodeSuccess, data));
                } else {
                    handler.sendMessage(handler.obtainMessage(onCodeFailure, message(data)));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                handler.sendEmptyMessage(onCodeError);
            }
        });
    }

    /**
     * 注册. code is the SMS code, referees the inviter's phone (may be empty). On success the new
     * account becomes the signed-in session and 200 is sent; 300 with the server's message, 500
     * on a network error.
     */
    public void getUserRegisterData(final Context context, final CallbackHandler handler, String userName,
                                    String password, String code, String referees) {
        RegisterRequest request = new RegisterRequest();
        fillDevice(context, request);
        request.userName = userName;
        request.passWord = password;
        request.code = code;
        request.referees = referees;
        ApiClient.getInstance().postRegister(request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                RegisterResponse data = JsonUtils.fromJsonObject(response, RegisterResponse.class);
                if (isOk(data) && data.data != null) {
                    saveUserInfo(context, data.data);
                    // Unlike login, registration sets the login flag itself before 200 goes out.
                    setLogin(context, true);
                    handler.sendMessage(handler.obtainMessage(onSuccess, data));
                } else {
                    handler.sendMessage(handler.obtainMessage(onFailure, message(data)));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                handler.sendEmptyMessage(onError);
            }
        });
    }

    /**
     * 发送修改密码验证码 to phone. 200 once sent, 300 with the server's message, 500 on a network
     * error.
     */
    public void getValidateCode(final Context context, final CallbackHandler handler, String phone) {
        GetValidateCodeRequest request = new GetValidateCodeRequest();
        request.userName = phone;
        ApiClient.getInstance().postSendModifyCode(request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                GetValidateCodeResponse data = JsonUtils.fromJsonObject(response, GetValidateCodeResponse.class);
                // Success here needs only the status. No data is required.
                if (isOk(data)) {
                    handler.sendMessage(handler.obtainMessage(onSuccess, data));
                } else {
                    handler.sendMessage(handler.obtainMessage(onFailure, message(data)));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                handler.sendEmptyMessage(onError);
            }
        });
    }

    /**
     * 重置密码 for the stored user name with the SMS code. 203 on success, 303 with the server's
     * message, 503 on a network error.
     */
    public void getResetPwData(final Context context, final CallbackHandler handler, String code,
                               String newPassword) {
        ResetPwRequest request = new ResetPwRequest();
        // The phone number comes from preferences, so the forgotten-password screen must store it
        // first. Otherwise "" is sent.
        request.userName = getUserName(context);
        request.code = code;
        request.newPassword = newPassword;
        ApiClient.getInstance().postResetPassword(request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                ResetPwResponse data = JsonUtils.fromJsonObject(response, ResetPwResponse.class);
                if (isOk(data)) {
                    handler.sendMessage(handler.obtainMessage(onResetSuccess, data));
                } else {
                    handler.sendMessage(handler.obtainMessage(onResetFailure, message(data)));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                handler.sendEmptyMessage(onResetError);
            }
        });
    }

    /**
     * 修改密码 of the signed-in user. 200 on success (the callback then ends the session), 300 with
     * the server's message, 500 on a network error.
     */
    public void getModifyPwData(final Context context, final CallbackHandler handler, String oldPassword,
                                String newPassword) {
        ModifyPwRequest request = new ModifyPwRequest();
        // These are the current session's values: 0 and "" when no one is signed in.
        request.userId = getUserId(context);
        request.token = getToken(context);
        request.oldPassword = oldPassword;
        request.newPassword = newPassword;
        ApiClient.getInstance().postModifyPassword(request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                ModifyPwResponse data = JsonUtils.fromJsonObject(response, ModifyPwResponse.class);
                if (isOk(data)) {
                    handler.sendMessage(handler.obtainMessage(onSuccess, data));
                } else {
                    handler.sendMessage(handler.obtainMessage(onFailure, message(data)));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                handler.sendEmptyMessage(onError);
            }
        });
    }

    private static boolean isOk(CommonResponse response) {
        // Status code 1 is the only success. A missing response or status counts as failure.
        return response != null && response.status != null && response.status.code == 1;
    }

    private static String message(CommonResponse response) {
        if (response == null || response.status == null || TextUtils.isEmpty(response.status.msg)) {
            // Never returns null, so screens can show the result directly.
            return "";
        }
        return response.status.msg;
    }

    /**
     * Device model, device id and the last located coordinates, sent with login and registration.
     */
    private void fillDevice(Context context, UserLoginRequest request) {
        request.mobileType = Build.MODEL;
        request.imei = deviceId(context);
        // Coordinates are stored as text. Missing or unparsable values are sent as 0.
        request.lng = parseCoordinate(CommonManager.getInstance().getLocationlng(context));
        request.lat = parseCoordinate(CommonManager.getInstance().getLocationlat(context));
    }

    private static double parseCoordinate(String value) {
        try {
            // For example, "116.40" becomes 116.4 and "" becomes 0.
            return TextUtils.isEmpty(value) ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The IMEI where the phone-state permission grants it, else the Android id.
     */
    private static String deviceId(Context context) {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                id = tm.getDeviceId();
            }
        } catch (Exception e) {
            // No READ_PHONE_STATE, or a system that no longer hands out the IMEI.
        }
        if (TextUtils.isEmpty(id)) {
            // This is the fallback when no IMEI was obtained or it was empty.
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // The result is never null. It is "" only if neither source gave an id.
        return id == null ? "" : id;
    }
}
