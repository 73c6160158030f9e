/*
 * Click handler that starts LogisticsActivity for one exchange record, using the context of its
 * ExchangeRecordAdapter.
 */
package com.yj.ecard.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.yj.ecard.publics.model.ExchangeRecordBean;
import com.yj.ecard.ui.activity.order.LogisticsActivity;

/**
 * 打开订单物流页面
 */

class LogisticsClickListener implements View.OnClickListener {

    final ExchangeRecordAdapter adapter;
    private final ExchangeRecordBean bean;

    LogisticsClickListener(ExchangeRecordAdapter adapter, ExchangeRecordBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }
    
    @Override
    public void onClick(View v) {
    	Intent intent = new Intent(adapter.context, LogisticsActivity.class);
    	// The record's order number travels under the extra key "orderNum", the only data the
    	// activity receives from here.
    	intent.putExtra("orderNum", bean.orderNum);
    	adapter.context.startActivity(intent);
    }
}
