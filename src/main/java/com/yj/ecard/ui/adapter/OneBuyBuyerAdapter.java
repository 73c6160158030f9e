/*
 * Binds one buyer per row from BaseListAdapter's items: the avatar is loaded from the network, and
 * name, share count and time come as text.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.OneBuyDetailResponse;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;
import com.yj.ecard.ui.adapter.base.BaseListAdapter;

/**
 * The buyers of a one-buy item's current issue: avatar, name, shares bought and when.
 */
public class OneBuyBuyerAdapter extends BaseListAdapter<OneBuyDetailResponse.BuyerModel> {

    public OneBuyBuyerAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled; every field is set again on each call, so no value from a previous
        // buyer is left behind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listview_onebuy_buyer_item, null);
        }
        OneBuyDetailResponse.BuyerModel bean = items.get(position);
        // The default head image serves as both the placeholder and the image shown when loading
        // fails.
        ImageLoader.displayImage(context, ImageSource.NETWORK, bean.userPic, R.drawable.ic_default_head,
                R.drawable.ic_default_head, (ImageView) convertView.findViewById(R.id.iv_avatar));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.userName);
        ((TextView) convertView.findViewById(R.id.tv_count)).setText("参与" + bean.JionCount + "人次");
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(bean.addTime);
        // For example, a buyer with JionCount 3 shows "参与3人次" in tv_count.
        return convertView;
    }
}
