/*
 * Binds the time, lucky number and result text of each order entry into three columns. All three
 * are coloured by whether that entry won.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.OneBuyOrderDetailResponse;
import com.yj.ecard.ui.adapter.base.BaseListAdapter;

/**
 * The lucky numbers of a one-buy order as table rows: time, number, result; a winning row is red.
 */
public class OneBuyLuckyNumberAdapter extends BaseListAdapter<OneBuyOrderDetailResponse.OneBuyLuckerModel> {

    public OneBuyLuckyNumberAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listview_onebuy_lucky_item, null);
        }
        OneBuyOrderDetailResponse.OneBuyLuckerModel bean = items.get(position);
        // Red only when isWin is exactly 1; every other value, including 0, gives dark grey.
        int color = bean.isWin == 1 ? 0xFFE53935 : 0xFF333333;
        TextView time = (TextView) convertView.findViewById(R.id.tv_time);
        TextView number = (TextView) convertView.findViewById(R.id.tv_lucky_num);
        TextView result = (TextView) convertView.findViewById(R.id.tv_win);
        time.setText(bean.addTime);
        number.setText(bean.luckyNum);
        result.setText(bean.winDis);
        // The colour is set on every bind, not only for winners, so a recycled row that showed a
        // win goes back to grey.
        time.setTextColor(color);
        number.setTextColor(color);
        result.setTextColor(color);
        return convertView;
    }
}
