/*
 * Opens the company detail screen for the company of one cart row, passing its companyId extra and
 * starting the activity from the cart adapter's context.
 */
package com.yj.ecard.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.yj.ecard.publics.model.CartBean;
import com.yj.ecard.ui.activity.home.CompanyDetailActivity;

class CompanyClickListener implements View.OnClickListener {
    final CartAdapter adapter;
    private final CartBean bean;

    CompanyClickListener(CartAdapter adapter,CartBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }
    @Override
    public void onClick(View view) {
        //跳转到公司详情界面
        Intent intent = new Intent(adapter.context, CompanyDetailActivity.class);
        intent.putExtra("companyId", bean.companyId);
        adapter.context.startActivity(intent);
    }
}
