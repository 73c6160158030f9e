/*
 * Keeps the app's shared settings and answers the server calls that many screens use. The class
 * holds no fields of its own: every setting is read and written through PreferenceUtils under the
 * KEY_ constants, deleted messages go to their own preferences file, and the splash picture is a
 * file in the app's files folder. Each server call goes through ApiClient with a pair of Volley
 * listeners, parses the reply with JsonUtils and treats status code 1 as success through isOk.
 * Results go back to the caller in one of several ways: an activity is started, a toast is shown,
 * a CallbackHandler message (200, 300 or 500) is sent, a ResultCallback is called, or a preference
 * is updated for later reads.
 */
package com.yj.ecard.business.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.yj.ecard.R;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.http.model.ShareRequest;
import com.yj.ecard.publics.http.model.ShareResponse;
import com.yj.ecard.publics.http.model.request.AreaIdRequest;
import com.yj.ecard.publics.http.model.request.MessageListRequest;
import com.yj.ecard.publics.http.model.request.Pager;
import com.yj.ecard.publics.http.model.request.UpdateRequest;
import com.yj.ecard.publics.http.model.request.WelcomeRequest;
import com.yj.ecard.publics.http.model.response.AreaIdResponse;
import com.yj.ecard.publics.http.model.response.CommonResponse;
import com.yj.ecard.publics.http.model.response.MessageListResponse;
import com.yj.ecard.publics.http.model.response.PushWelcomeResponse;
import com.yj.ecard.publics.http.model.response.UpdateResponse;
import com.yj.ecard.publics.http.request.ApiClient;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.http.volley.VolleyError;
import com.yj.ecard.publics.model.MessageBean;
import com.yj.ecard.publics.util.CallbackHandler;
import com.yj.ecard.publics.util.DialogUtil;
import com.yj.ecard.publics.util.JsonUtils;
import com.yj.ecard.publics.util.PreferenceUtils;
import com.yj.ecard.publics.util.ResultCallback;
import com.yj.ecard.publics.util.ToastUtils;
import com.yj.ecard.ui.activity.home.ShareViewActivity;
import com.yj.ecard.ui.adapter.MessageAdapter;

import org.json.JSONObject;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * App-wide state kept in the preferences (location and area, the product style/size and category
 * picks, the sort picks, the profile picks, the crop result) and the calls every part of the app
 * shares: area lookup, share texts and share rewards, version check, splash picture, messages.
 */
public class CommonManager {

    /** Message list result codes (UserMessageHandler). */
    public static final int onSuccess = 200;
    /**
     * Sent for an empty page, for a reply whose status is not 1, and for a reply that could not be
     * parsed. A handler cannot tell these cases apart.
     */
    public static final int onEmpty = 300;
    /**
     * Sent only from the error listener, which means the request itself failed.
     */
    public static final int onFailure = 500;

    /** Messages asked for per page. */
    private static final int PAGE_SIZE = 10;

    /**
     * These strings are the stored preference names. Renaming one makes the value already saved on
     * a device unreachable, and its getter falls back to the default.
     */
    private static final String KEY_LAT = "locationLat";
    private static final String KEY_LNG = "locationLng";
    private static final String KEY_CITY = "locationCity";
    private static final String KEY_ADDRESS = "locationAddress";
    private static final String KEY_AREA_ID = "areaId";
    private static final String KEY_PROVINCE = "province";
    /**
     * Holds the numeric city id. It is a different key from KEY_CITY, which holds the city name,
     * so both values are kept at the same time.
     */
    private static final String KEY_CITY_ID = "city";
    private static final String KEY_COUNTY = "county";
    private static final String KEY_STYLE_ID = "checkedStyleId";
    private static final String KEY_SIZE_ID = "checkedSizeId";
    private static final String KEY_ITEM_ID = "checkedItemId";
    private static final String KEY_AREA_SORT = "areaSortValue";
    private static final String KEY_SHOP_SORT = "shopSortValue";
    private static final String KEY_SEX_ID = "sexId";
    private static final String KEY_MARRIAGE_ID = "marriageId";
    private static final String KEY_AGE_ID = "ageId";
    private static final String KEY_INCOME_ID = "incomeId";
    private static final String KEY_PROFESSION_ID = "professionId";
    private static final String KEY_ON_CLICKABLE = "onClickable";
    private static final String KEY_CROP_PATH = "cropImagePath";
    private static final String KEY_RATIO_1_1 = "ratio_1_1";
    private static final String KEY_SPLASH_URL = "splashUrl";
    /** Preferences file (and key) holding the messages the user deleted. */
    private static final String DELETED_MESSAGES_PREFS = "deleted_messages";
    /**
     * The single fixed file name for the splash picture. Each new picture overwrites the last one,
     * so only one is ever kept.
     */
    private static final String SPLASH_FILE = "splash.jpg";

    /**
     * volatile makes sure a thread that passes the first null check without taking the lock sees a
     * fully built instance.
     */
    private static volatile CommonManager mCommonManager;

    private CommonManager() {
    }

    public static CommonManager getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (mCommonManager == null) {
            synchronized (CommonManager.class) {
                if (mCommonManager == null) {
                    mCommonManager = new CommonManager();
                }
            }
        }
        return mCommonManager;
    }

    // ---------------------------------------------------------------- location and area

    public void setLocationLat(Context context, String lat) {
        // Coordinates are stored as text. parseCoordinate turns them back into numbers for the
        // area request, and any text that is not a number becomes 0.
        PreferenceUtils.putString(context, KEY_LAT, lat);
    }

    public void setLocationLng(Context context, String lng) {
        PreferenceUtils.putString(context, KEY_LNG, lng);
    }

    /** Latitude of the last fix, "" before the first one. */
    public String getLocationlat(Context context) {
        return PreferenceUtils.getString(context, KEY_LAT, "");
    }

    /** Longitude of the last fix, "" before the first one. */
    public String getLocationlng(Context context) {
        return PreferenceUtils.getString(context, KEY_LNG, "");
    }

    public void setLocationCity(Context context, String city) {
        PreferenceUtils.putString(context, KEY_CITY, city);
    }

    /** The located or chosen city name, "" before either. */
    public String getLocationCity(Context context) {
        return PreferenceUtils.getString(context, KEY_CITY, "");
    }

    public void setLocationAddress(Context context, String address) {
        PreferenceUtils.putString(context, KEY_ADDRESS, address);
    }

    public void setAreaId(Context context, int areaId) {
        PreferenceUtils.putInt(context, KEY_AREA_ID, areaId);
    }

    /** The user's area, 0 while unknown. */
    public int getAreaId(Context context) {
        // The default 0 is also what getAreaIdData sends as the current area before any id has
        // been saved.
        return PreferenceUtils.getInt(context, KEY_AREA_ID, 0);
    }

    public void setProvince(Context context, int province) {
        PreferenceUtils.putInt(context, KEY_PROVINCE, province);
    }

    public int getProvince(Context context) {
        return PreferenceUtils.getInt(context, KEY_PROVINCE, 0);
    }

    public void setCity(Context context, int city) {
        PreferenceUtils.putInt(context, KEY_CITY_ID, city);
    }

    public int getCity(Context context) {
        return PreferenceUtils.getInt(context, KEY_CITY_ID, 0);
    }

    public void setCounty(Context context, int county) {
        PreferenceUtils.putInt(context, KEY_COUNTY, county);
    }

    public int getCounty(Context context) {
        return PreferenceUtils.getInt(context, KEY_COUNTY, 0);
    }

    /**
     * 获取区域id: asks the server which area the stored coordinates fall in and keeps its id.
     */
    public void getAreaIdData(final Context context) {
        AreaIdRequest request = new AreaIdRequest();
        request.userId = UserManager.getInstance().getUserId(context);
        request.token = UserManager.getInstance().getToken(context);
        // The stored area goes along with the coordinates, so the server can compare it with the
        // area it works out.
        request.areaId = getAreaId(context);
        // An empty or unparseable coordinate is sent as 0.
        request.lat = parseCoordinate(getLocationlat(context));
        request.lng = parseCoordinate(getLocationlng(context));
        ApiClient.getInstance().postAreaInfo(request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                AreaIdResponse data = JsonUtils.fromJsonObject(response, AreaIdResponse.class);
                // Only a positive new id replaces the stored one. A failed status, a missing data
                // block or a zero id leaves the stored area unchanged.
                if (isOk(data) && data.data != null && data.data.newAreaid > 0) {
                    setAreaId(context, data.data.newAreaid);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The area stays as it was; the next fix asks again.
            }
        });
    }

    // ---------------------------------------------------------------- picks

    /** -1 resets the pick. */
    public void setCheckedStyleId(Context context, int id) {
        PreferenceUtils.putInt(context, KEY_STYLE_ID, id);
    }

    public int getCheckedStyleId(Context context) {
        // The style, size and item picks default to -1, meaning nothing is picked. The sort and
        // profile values default to 0.
        return PreferenceUtils.getInt(context, KEY_STYLE_ID, -1);
    }

    /** -1 resets the pick. */
    public void setCheckedSizeId(Context context, int id) {
        PreferenceUtils.putInt(context, KEY_SIZE_ID, id);
    }

    public int getCheckedSizeId(Context context) {
        return PreferenceUtils.getInt(context, KEY_SIZE_ID, -1);
    }

    public void setCheckedItemId(Context context, int id) {
        PreferenceUtils.putInt(context, KEY_ITEM_ID, id);
    }

    public int getCheckedItemId(Context context) {
        return PreferenceUtils.getInt(context, KEY_ITEM_ID, -1);
    }

    public void setAreaSortValue(Context context, int value) {
        PreferenceUtils.putInt(context, KEY_AREA_SORT, value);
    }

    public int getAreaSortValue(Context context) {
        return PreferenceUtils.getInt(context, KEY_AREA_SORT, 0);
    }

    public void setShopSortValue(Context context, int value) {
        PreferenceUtils.putInt(context, KEY_SHOP_SORT, value);
    }

    public int getShopSortValue(Context context) {
        return PreferenceUtils.getInt(context, KEY_SHOP_SORT, 0);
    }

    // Profile picks of the complete-data screen; the ids are those ProfileOptionUtils names.

    public void setSexId(Context context, int id) {
        PreferenceUtils.putInt(context, KEY_SEX_ID, id);
    }

    public int getSexId(Context context) {
        // Until a pick is saved, the profile getters return 0. A stored 0 cannot be told apart
        // from no pick.
        return PreferenceUtils.getInt(context, KEY_SEX_ID, 0);
    }

    public void setMarriageId(Context context, int id) {
        PreferenceUtils.putInt(context, KEY_MARRIAGE_ID, id);
    }

    public int getMarriageId(Context context) {
        return PreferenceUtils.getInt(context, KEY_MARRIAGE_ID, 0);
    }

    public void setAgeId(Context context, int id) {
        PreferenceUtils.putInt(context, KEY_AGE_ID, id);
    }

    public int getAgeId(Context context) {
        return PreferenceUtils.getInt(context, KEY_AGE_ID, 0);
    }

    public void setIncomeId(Context context, int id) {
        PreferenceUtils.putInt(context, KEY_INCOME_ID, id);
    }

    public int getIncomeId(Context context) {
        return PreferenceUtils.getInt(context, KEY_INCOME_ID, 0);
    }

    public void setProfessionId(Context context, int id) {
        PreferenceUtils.putInt(context, KEY_PROFESSION_ID, id);
    }

    public int getProfessionId(Context context) {
        return PreferenceUtils.getInt(context, KEY_PROFESSION_ID, 0);
    }

    /** Set once a profile option was picked, so the complete-data screen can save again. */
    public void setOnClickable(Context context, boolean clickable) {
        PreferenceUtils.putBoolean(context, KEY_ON_CLICKABLE, clickable);
    }

    public boolean isOnClickable(Context context) {
        return PreferenceUtils.getBoolean(context, KEY_ON_CLICKABLE, false);
    }

    /** Path of the last cropped picture; "" when there is none. */
    public void setCropImagePath(Context context, String path) {
        PreferenceUtils.putString(context, KEY_CROP_PATH, path);
    }

    public String getCropImagePath(Context context) {
        return PreferenceUtils.getString(context, KEY_CROP_PATH, "");
    }

    /** Whether the picture picker crops to a square. */
    public void setRatio_1_1(Context context, boolean ratio) {
        PreferenceUtils.putBoolean(context, KEY_RATIO_1_1, ratio);
    }

    public boolean isRatio_1_1(Context context) {
        return PreferenceUtils.getBoolean(context, KEY_RATIO_1_1, false);
    }

    // ---------------------------------------------------------------- share

    /**
     * Asks the server for the share text of a product (type 1), a shop (2) or their red packets
     * (3, 4) and opens the share sheet with it.
     */
    public void getShareMessage(final Activity activity, final int type, final int proId, final int comId) {
        // The loading dialog opens before the request. Both the success and error listeners
        // dismiss it, so it closes on every path.
        DialogUtil.showLoading(activity);
        // shareRequest fills in the user id, token, type and ids, the same way as for sendShare.
        ApiClient.getInstance().postShareString(shareRequest(activity, type, proId, comId),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        DialogUtil.dismissLoading();
                        // If parsing fails, data is null and the else branch runs. showMessage
                        // does nothing for a null reply, so the user only sees the dialog close.
                        ShareResponse data = JsonUtils.fromJsonObject(response, ShareResponse.class);
                        if (isOk(data) && data.data != null) {
                            Intent intent = new Intent(activity, ShareViewActivity.class);
                            intent.putExtra("linkUrl", data.data.linkUrl);
                            intent.putExtra("imgUrl", data.data.imgUrl);
                            intent.putExtra("title", data.data.title);
                            intent.putExtra("content", data.data.content);
                            // The share screen gets the same type and ids it was asked for, along
                            // with the four texts from the server.
                            intent.putExtra("type", type);
                            intent.putExtra("proId", proId);
                            intent.putExtra("comId", comId);
                            activity.startActivity(intent);
                        } else {
                            showMessage(activity, data);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        DialogUtil.dismissLoading();
                        ToastUtils.showToast(activity, R.string.error_tips, Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * Reports a share to the server (for red packets it pays the reward) and hands the status
     * code to the callback: 1 when the server accepted it, 0 on a network error.
     */
    public void sendShare(final Activity activity, int type, int proId, int comId,
                          final ResultCallback<Integer> callback) {
        ApiClient.getInstance().postSendShare(shareRequest(activity, type, proId, comId),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        CommonResponse data = JsonUtils.fromJsonObject(response, CommonResponse.class);
                        // The server's message is shown as a toast whether or not the share was
                        // accepted.
                        showMessage(activity, data);
                        if (callback != null) {
                            // Any status code the server sends is passed on as it is. A reply that
                            // could not be parsed, or has no status, gives 0, the same as a
                            // network error.
                            callback.onResult(data != null && data.status != null ? data.status.code : 0);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ToastUtils.showToast(activity, R.string.error_tips, Toast.LENGTH_SHORT);
                        if (callback != null) {
                            callback.onResult(0);
                        }
                    }
                });
    }

    /**
     * Shared by both share calls, so the ones that fetch the share text and report the share send
     * identical user, token, type and ids.
     */
    private ShareRequest shareRequest(Context context, int type, int proId, int comId) {
        ShareRequest request = new ShareRequest();
        request.userId = UserManager.getInstance().getUserId(context);
        request.token = UserManager.getInstance().getToken(context);
        request.type = type;
        request.proId = proId;
        request.comId = comId;
        return request;
    }

    /**
     * Fetches the user's invitation text and keeps it where DialogUtil's share dialog reads it.
     */
    public void getShareContentData(final Context context) {
        // Written out in full because the imported ShareRequest from http.model has the same
        // simple name but is a different class with other fields.
        com.yj.ecard.publics.http.model.request.ShareRequest request =
                new com.yj.ecard.publics.http.model.request.ShareRequest();
        request.userName = UserManager.getInstance().getUserName(context);
        request.userId = UserManager.getInstance().getUserId(context);
        ApiClient.getInstance().getShareString(request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Also written out in full: this is the response class from the response package,
                // not the imported http.model ShareResponse.
                com.yj.ecard.publics.http.model.response.ShareResponse data = JsonUtils.fromJsonObject(
                        response, com.yj.ecard.publics.http.model.response.ShareResponse.class);
                if (isOk(data) && data.data != null) {
                    // Writes the four keys DialogUtil reads for its share dialog. They are written
                    // only when the reply succeeds with a data block.
                    PreferenceUtils.putString(context, DialogUtil.SHARE_TITLE_KEY, data.data.title);
                    PreferenceUtils.putString(context, DialogUtil.SHARE_CONTENT_KEY, data.data.describe);
                    PreferenceUtils.putString(context, DialogUtil.SHARE_URL_KEY, data.data.webSite);
                    PreferenceUtils.putString(context, DialogUtil.SHARE_PIC_KEY, data.data.picUrl);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The text cached earlier (or DialogUtil's default) stays in use.
            }
        }, false);
    }

    // ---------------------------------------------------------------- version

    /**
     * Asks the server for the latest version and offers the download when it is newer than this
     * one. isAuto (the check at startup) stays silent unless there is an update; the settings
     * button also reports "up to date" and network errors.
     */
    public void checkNewVersion(final Activity activity, final boolean isAuto) {
        // Captured as final so the listener compares the reply against the installed version. If
        // the package lookup fails it is 0, and then any positive server version counts as newer.
        final int versionCode = getVersionCode(activity);
        UpdateRequest request = new UpdateRequest();
        request.versionCode = versionCode;
        // The dialog is shown only for a manual check, and both listeners dismiss it under the
        // same condition, so every show is matched by one dismiss.
        if (!isAuto) {
            DialogUtil.showLoading(activity);
        }
        ApiClient.getInstance().postVersion(request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (!isAuto) {
                    DialogUtil.dismissLoading();
                }
                UpdateResponse data = JsonUtils.fromJsonObject(response, UpdateResponse.class);
                // A strict greater-than: a server version equal to the installed one counts as up
                // to date.
                if (isOk(data) && data.data != null && data.data.versionCode > versionCode) {
                    showUpdateDialog(activity, data.data);
                } else if (!isAuto) {
                    ToastUtils.showToast(activity, "当前已是最新版本", Toast.LENGTH_SHORT);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isAuto) {
                    DialogUtil.dismissLoading();
                    ToastUtils.showToast(activity, R.string.error_tips, Toast.LENGTH_SHORT);
                }
            }
        });
    }

    private void showUpdateDialog(final Activity activity, final UpdateResponse.UpdateData update) {
        StringBuilder message = new StringBuilder("发现新版本");
        // apkSize is divided by 1024 twice and shown with one decimal. For example, 5242880
        // becomes " (5.0M)". A size of zero or less leaves the size out.
        if (update.apkSize > 0) {
            message.append(String.format(" (%.1fM)", update.apkSize / 1024f / 1024f));
        }
        if (!TextUtils.isEmpty(update.note)) {
            message.append("\n").append(update.note);
        }
        DialogUtil.showDialog(activity, R.string.dialog_title, message.toString(),
                R.string.dialog_positive, R.string.dialog_negative,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The download itself is left to the browser.
                        if (!TextUtils.isEmpty(update.downUrl)) {
                            try {
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(update.downUrl)));
                            } catch (ActivityNotFoundException e) {
                                ToastUtils.showToast(activity, R.string.error_tips, Toast.LENGTH_SHORT);
                            }
                        }
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    private static int getVersionCode(Context context) {
        try {
            // Falls back to 0 so that checkNewVersion still runs, with every positive server
            // version treated as newer.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- splash

    /**
     * Asks for the current splash picture and downloads it for the next start; when the server
     * has none, the downloaded one is removed so the built-in picture shows again.
     */
    public void getWelcomeData(final Context context) {
        // The request is sent with no fields set.
        ApiClient.getInstance().postStartImage(new WelcomeRequest(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PushWelcomeResponse data = JsonUtils.fromJsonObject(response, PushWelcomeResponse.class);
                // A reply that could not be parsed is treated the same as a reply with no picture,
                // so the downloaded picture is removed too.
                String picUrl = data == null ? null : data.picUrl;
                final File splash = new File(getSplashImage(context));
                if (TextUtils.isEmpty(picUrl)) {
                    // Both the file and the stored URL are cleared. A later picture is then always
                    // downloaded, even if it has the same address as before.
                    splash.delete();
                    PreferenceUtils.remove(context, KEY_SPLASH_URL);
                    return;
                }
                // The download is skipped only when the file exists and its stored URL matches. If
                // the file is missing or the address has changed, it is fetched again.
                if (splash.exists() && picUrl.equals(PreferenceUtils.getString(context, KEY_SPLASH_URL, null))) {
                    return;
                }
                final String url = picUrl;
                // The URL is recorded only after a successful download. With no error listener, a
                // failed download leaves the stored URL as it was.
                FileDownloadRequest.download(url, splash, new Response.Listener<File>() {
                    @Override
                    public void onResponse(File file) {
                        PreferenceUtils.putString(context, KEY_SPLASH_URL, url);
                    }
                }, null);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The picture downloaded earlier stays.
            }
        });
    }

    /**
     * Where the downloaded splash picture is kept; the file may not exist.
     */
    public String getSplashImage(Context context) {
        // The path is built on each call. Callers must check that the file exists before using it.
        return new File(context.getFilesDir(), SPLASH_FILE).getAbsolutePath();
    }

    // ---------------------------------------------------------------- messages

    /**
     * Loads a page of the user's messages of the given type (1 user, 2 system). 200 with the
     * MessageListResponse (messages the user deleted left out), 300 when the page is empty or the
     * server refuses, 500 on a network error.
     */
    public void getMessageListData(final Context context, final CallbackHandler handler, int type, int page) {
        MessageListRequest request = new MessageListRequest();
        request.userId = UserManager.getInstance().getUserId(context);
        request.userPwd = UserManager.getInstance().getPassword(context);
        request.type = type;
        Pager pager = new Pager();
        // The page number is passed on as given, with 10 messages asked for per page.
        pager.pageIndex = page;
        pager.pageSize = PAGE_SIZE;
        request.pager = pager;
        ApiClient.getInstance().getMessageList(request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                MessageListResponse data = JsonUtils.fromJsonObject(response, MessageListResponse.class);
                if (isOk(data) && data.data != null) {
                    // Deleted messages are removed before the emptiness check. So a page of 10
                    // messages that were all deleted on this device is reported as 300, even
                    // though the server returned messages.
                    Set<String> deleted = deletedMessages(context);
                    for (Iterator<MessageBean> it = data.data.iterator(); it.hasNext(); ) {
                        // Keys include the current user id, so messages deleted under another
                        // account on this device are not hidden.
                        if (deleted.contains(messageKey(context, it.next()))) {
                            it.remove();
                        }
                    }
                }
                // isOk is checked again because the filtering above ran only for a successful
                // reply. Any other reply falls to 300.
                if (isOk(data) && data.data != null && !data.data.isEmpty()) {
                    handler.sendMessage(handler.obtainMessage(onSuccess, data));
                } else {
                    handler.sendEmptyMessage(onEmpty);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                handler.sendEmptyMessage(onFailure);
            }
        }, false);
    }

    /**
     * Deletes a message from the list. The server offers no delete call and a message carries no
     * id, so the message (by user, title and content) is remembered as deleted on this device and
     * left out of later pages.
     */
    public void deleteMessageData(Context context, MessageAdapter adapter, MessageBean message) {
        // The stored set is copied before adding, because the set returned by getStringSet must
        // not be changed in place, and saving that same instance back may not persist the change.
        Set<String> deleted = new HashSet<String>(deletedMessages(context));
        deleted.add(messageKey(context, message));
        // apply writes in the background. The adapter and the toast update at once without waiting
        // for the write.
        context.getSharedPreferences(DELETED_MESSAGES_PREFS, Context.MODE_PRIVATE).edit()
                .putStringSet(DELETED_MESSAGES_PREFS, deleted).apply();
        // The message leaves the list shown now. The saved key keeps it out of every page loaded
        // later.
        adapter.removeItem(message);
        ToastUtils.showToast(context, "删除成功", Toast.LENGTH_SHORT);
    }

    private static Set<String> deletedMessages(Context context) {
        // With nothing saved yet, a new empty set is returned, so callers never get null.
        return context.getSharedPreferences(DELETED_MESSAGES_PREFS, Context.MODE_PRIVATE)
                .getStringSet(DELETED_MESSAGES_PREFS, new HashSet<String>());
    }

    private static String messageKey(Context context, MessageBean message) {
        // Messages are matched by user id, title and content joined with newlines. Two messages
        // with the same title and content for one user share a key, so deleting one hides both. A
        // null title or content becomes the text "null".
        return UserManager.getInstance().getUserId(context) + "\n" + message.title + "\n" + message.content;
    }

    // ---------------------------------------------------------------- helpers

    private static boolean isOk(CommonResponse response) {
        // Only status code 1 counts as success. A null reply or missing status is treated as a
        // failure.
        return response != null && response.status != null && response.status.code == 1;
    }

    private static void showMessage(Context context, CommonResponse response) {
        // Shows the server's own message, and only when one is present. An empty or missing
        // message shows nothing.
        if (response != null && response.status != null && !TextUtils.isEmpty(response.status.msg)) {
            ToastUtils.showToast(context, response.status.msg, Toast.LENGTH_SHORT);
        }
    }

    private static double parseCoordinate(String value) {
        try {
            // "31.23" gives 31.23. An empty string gives 0, and text such as "abc" throws
            // NumberFormatException, which also gives 0.
            return TextUtils.isEmpty(value) ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
