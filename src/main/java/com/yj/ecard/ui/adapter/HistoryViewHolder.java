/*
 * Binds one HistoryBean into a row: title, subtitle, selling price, a struck-through market price
 * and a network logo image.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.publics.model.HistoryBean;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;

public class HistoryViewHolder {

    public TextView titleView;
    public TextView subTitleView;
    public TextView discountPriceView;
    public TextView originalPriceView;

    private ImageView logoView;

    /**
     * False when the constructor received a null view, which makes bind skip all work.
     */
    private boolean initialized;

    public HistoryViewHolder(View view) {
        if (view != null) {
            titleView = (TextView) view.findViewById(R.id.tv_title);
            subTitleView = (TextView) view.findViewById(R.id.tv_sub_title);
            discountPriceView = (TextView) view.findViewById(R.id.tv_discount_price);
            originalPriceView = (TextView) view.findViewById(R.id.tv_original_price);
            logoView = (ImageView) view.findViewById(R.id.iv_logo);

            initialized = true;
        }
    }

    public void bind(Context context, HistoryBean bean) {
        if (initialized) {
            titleView.setText(bean.title);
            subTitleView.setText(bean.subTitle);
            // 实际售价 ￥

            discountPriceView.setText("￥" + bean.price);

            // Both prices get a ￥ prefix; marketPrice is the one drawn crossed out.
            originalPriceView.setText("￥" + bean.marketPrice);
            // setFlags replaces the paint's flags rather than adding to them, so this sets exactly
            // strike-through plus anti-aliasing, and the flags stay on the view's paint across
            // rebinds.
            originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            // The same placeholder is passed for both drawable arguments of the network image
            // load.
            ImageLoader.displayImage(context, ImageSource.NETWORK, bean.picUrl,
                    R.drawable.icon_default_background_150x150, R.drawable.icon_default_background_150x150, logoView);
        }
    }
}
