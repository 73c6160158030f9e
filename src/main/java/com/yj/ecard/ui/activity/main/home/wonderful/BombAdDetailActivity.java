/*
 * Fills the parts only the picture ad has: its phone, with a label in front, and its picture
 * loaded from the network into iv_logo.
 */
package com.yj.ecard.ui.activity.main.home.wonderful;

import android.widget.ImageView;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.response.WonderfulAdDetailResponse;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;

/**
 * 广告炸弹详情 (sortId 1 and 2): the ad's picture, text and phone.
 */
public class BombAdDetailActivity extends AdDetailActivity {

    @Override
    int layoutId() {
        return R.layout.act_bomb_ad_detail;
    }

    @Override
    void show(WonderfulAdDetailResponse ad) {
        ((TextView) findViewById(R.id.tv_phone)).setText("电话：" + ad.phone);
        // The same default drawable is shown while loading and if the load fails.
        ImageLoader.displayImage(context, ImageSource.NETWORK, ad.picUrl, R.drawable.banner_detail_default,
                R.drawable.banner_detail_default, (ImageView) findViewById(R.id.iv_logo));
    }
}
