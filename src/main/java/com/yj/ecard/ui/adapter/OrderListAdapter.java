/*
 * Inner adapter that lists the products of one order group; OrderGroupHolder.bind creates a new
 * one on every bind.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.model.OrderListResponse;
import com.yj.ecard.ui.adapter.base.BaseListAdapter;

/**
 * 订单内商品列表Adapter
 */
public class OrderListAdapter extends BaseListAdapter<OrderListResponse.OrderInfo> {

    private int mode;

    /**
     * Package-visible so OrderProductDeleteClickListener can pass it to OrderManager; it is the
     * group adapter's OrderGroupHandler.
     */
    Handler handler;

    public OrderListAdapter(Context context, int mode, Handler handler) {
        super(context);
        this.mode = mode;
        this.handler = handler;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderProductHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listview_order_list_child_item, null);

            // mode is only read when a holder is built, and every row of this adapter shares it,
            // so recycled rows stay consistent.
            holder = new OrderProductHolder(convertView, mode);

            convertView.setTag(holder);
        } else {
            holder = (OrderProductHolder) convertView.getTag();
        }
        OrderListResponse.OrderInfo info = items.get(position);

        holder.bind(context, info);

        // Both listeners are rebound on each call so a recycled row acts on the product it now
        // shows.
        holder.deleteView.setOnClickListener(new OrderProductDeleteClickListener(this, info));

        convertView.setOnClickListener(new OrderProductDetailClickListener(this, info));

        return convertView;
    }
}
