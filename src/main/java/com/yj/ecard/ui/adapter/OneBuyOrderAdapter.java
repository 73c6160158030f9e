/*
 * Lists the user's one-buy orders with picture, title, issue and a counts line. A status line is
 * chosen from payment state and draw result. Each row gets a fresh click listener that opens
 * OneBuyOrderDetailActivity with the order's number.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.OneBuyOrderListResponse;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;
import com.yj.ecard.ui.activity.onebuy.OneBuyOrderDetailActivity;
import com.yj.ecard.ui.adapter.base.BaseListAdapter;

/**
 * The user's one-buy orders; a tap opens the order's detail. Status 0 is an order not paid yet.
 */
public class OneBuyOrderAdapter extends BaseListAdapter<OneBuyOrderListResponse.OneBuyOrderListModel> {

    public OneBuyOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listview_onebuy_order_item, null);
        }
        // final so the click listener created below can capture this row's order.
        final OneBuyOrderListResponse.OneBuyOrderListModel bean = items.get(position);
        ImageLoader.displayImage(context, ImageSource.NETWORK, bean.imgUrl, R.drawable.icon_default_background_150x150,
                R.drawable.icon_default_background_150x150, (ImageView) convertView.findViewById(R.id.iv_logo));
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(bean.title);
        ((TextView) convertView.findViewById(R.id.tv_issue)).setText("期号：" + bean.issueNum);
        ((TextView) convertView.findViewById(R.id.tv_count)).setText("总需" + bean.needCount + "人次 剩余"
                + bean.remainCount + " 我参与" + bean.myCount + "人次");
        // The checks run in order: unpaid first, then no lucky number yet, then the drawn number.
        // An unpaid order therefore shows "待付款" even when a lucky number is present.
        String state;
        if (bean.status == 0) {
            state = "待付款";
        } else if (bean.luckyNum == null || bean.luckyNum.isEmpty()) {
            state = "等待揭晓";
        } else {
            // For example, luckyNum "10000123" with isWin 1 gives "幸运号码：10000123（已中奖）"; any other
            // isWin omits the suffix.
            state = "幸运号码：" + bean.luckyNum + (bean.isWin == 1 ? "（已中奖）" : "");
        }
        ((TextView) convertView.findViewById(R.id.tv_lucky_num)).setText(state);
        // A new listener is set on each bind, replacing the one a recycled row carried for its
        // former order.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OneBuyOrderDetailActivity.class);
                // Only the order number is passed; the detail activity reads it from the
                // "orderNum" extra.
                intent.putExtra("orderNum", bean.orderNum);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
