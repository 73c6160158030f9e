/*
 * Handles the JSON reply of the detail request by mapping it onto PreferentialDetailResponse. Only
 * when the status code is 1 does it fill the activity's labels and picture, swap the loading view
 * for the content and start the countdown.
 */
package com.yj.ecard.ui.activity.main.home.preferential;

import android.view.View;

import com.yj.ecard.R;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;
import com.yj.ecard.publics.util.JsonUtils;
import com.yj.ecard.publics.http.model.response.PreferentialDetailResponse;
import com.yj.ecard.publics.http.volley.Response;

import org.json.JSONObject;

final class DetailResponseListener implements Response.Listener<JSONObject> {
    final PreferentialDetailActivity activity;

    DetailResponseListener(PreferentialDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }

    public void handleResponse(JSONObject json) {
        PreferentialDetailResponse bean = JsonUtils.fromJsonObject(json,
                PreferentialDetailResponse.class);

        // Any other status leaves the views as they were and starts no countdown.
        if (bean.status.code == 1) {
            activity.title.setText(bean.title);
            activity.date.setText("发布日期：" + bean.addTime);
            activity.content.setText(bean.content);
            activity.phone.setText("联系电话：" + bean.phone);
            activity.address.setText("地址：" + bean.address);
            // Kept on the activity so PicClickListener can open the full picture; it stays null
            // until this point.
            activity.picUrl = bean.picUrl;
            ImageLoader.displayImage(activity.context, ImageSource.NETWORK, activity.picUrl,
                    R.drawable.banner_detail_default,
                    R.drawable.banner_detail_default, activity.logo);
            activity.loadingView.setVisibility(View.GONE);
            activity.contentView.setVisibility(View.VISIBLE);
            activity.startCountdown();
        }
    }
}
