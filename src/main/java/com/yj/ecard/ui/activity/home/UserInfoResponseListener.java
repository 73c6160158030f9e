/*
 * Takes the user info reply for MineFragment. It saves the id, name, token, avatar URL and
 * formatted balance through UserManager, then shows the balance, name, collect and history counts
 * and the avatar in the fragment's views. A reply without data changes nothing.
 */
package com.yj.ecard.ui.activity.home;

import com.yj.ecard.R;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.http.model.UserInfoResponse;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;
import com.yj.ecard.publics.util.JsonUtils;

import org.json.JSONObject;

// 初始化界面用到的用户信息
class UserInfoResponseListener implements Response.Listener {
    final MineFragment fragment;

    UserInfoResponseListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject json) {
        UserInfoResponse userInfoResponse = JsonUtils.fromJsonObject(json, UserInfoResponse.class);
        UserInfoResponse.UserInfoData dataBean = userInfoResponse.data;

        // The status code is not checked. Every field is saved as received, including nulls.
        if (dataBean != null) {
            UserManager.getInstance().setUserId(fragment.activity, dataBean.userId);
            UserManager.getInstance().setUserName(fragment.activity, dataBean.userName);
            UserManager.getInstance().setToken(fragment.activity, dataBean.token);
            UserManager.getInstance().setAvatarUrl(fragment.activity, dataBean.avatarUrl);
            // The balance is formatted with the fragment's moneyFormat and prefixed with ￥. The
            // stored value is this display string, not the number.
            UserManager.getInstance().setBalance(fragment.activity, "￥" +
                    fragment.moneyFormat.format(dataBean.balance));

            fragment.balanceView.setText("￥" + fragment.moneyFormat.format(dataBean.balance));
            // Appending "" turns a null name into the text "null". The counts become text the same
            // way.
            fragment.userNameView.setText(dataBean.userName + "");
            fragment.collectCountView.setText(dataBean.collectCount + "");
            fragment.historyCountView.setText(dataBean.historyCount + "");

            // bgd is used both as the placeholder while loading and as the image on failure.
            ImageLoader.displayImage(fragment.activity, ImageSource.NETWORK, dataBean.avatarUrl,
                    R.drawable.bgd, R.drawable.bgd, fragment.userLogoView);
        }
    }
}
