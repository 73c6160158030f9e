/*
 * Holds one ad row's logo, title, introduction and phone views and fills them from a
 * WonderfulAdBean, loading the thumbnail picture from the network.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.publics.model.WonderfulAdBean;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;

public class WonderfulAdViewHolder {
    private ImageView logoView;
    private TextView titleView;
    private TextView contentView;
    private TextView phoneView;

    /**
     * False when the constructor got a null view; bind then leaves the row unchanged.
     */
    private boolean initialized;

    public WonderfulAdViewHolder(View convertView) {
        if (convertView != null) {
            logoView = (ImageView) convertView.findViewById(R.id.iv_logo);
            titleView = (TextView) convertView.findViewById(R.id.tv_title);
            contentView = (TextView) convertView.findViewById(R.id.tv_content);
            phoneView = (TextView) convertView.findViewById(R.id.tv_phone);
            initialized = true;
        }
    }

    public void bind(Context context, WonderfulAdBean bean) {
        if (initialized) {
            titleView.setText(bean.title);
            contentView.setText(bean.introduction);
            // The phone number follows a fixed label, so a null phone appears as the text null.
            phoneView.setText("电话：" + bean.phone);
            // banner_detail_default is passed for both drawable arguments of displayImage.
            ImageLoader.displayImage(context, ImageSource.NETWORK, bean.thumbPic, R.drawable.banner_detail_default, R.drawable.banner_detail_default, logoView);
        }
    }
}
