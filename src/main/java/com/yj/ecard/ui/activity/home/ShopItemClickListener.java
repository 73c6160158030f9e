/*
 * Opens the company detail screen for a tapped shop row. It passes the shop's id as "companyId"
 * and its title as "companyName", the same extras CheapItemClickListener sends for entry id 3.
 */
package com.yj.ecard.ui.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.yj.ecard.publics.http.model.DiscountResponse;

import java.util.List;

// 跳转到铺子详情
class ShopItemClickListener implements AdapterView.OnItemClickListener {
    final Home1Fragment.HomeTabCallback owner;
    private final List shops;

    ShopItemClickListener(Home1Fragment.HomeTabCallback callback, List shops) {
        this.owner = callback;
        this.shops = shops;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list must hold ShopBean elements in row order. The shop's own id is used as the
        // company id.
        final DiscountResponse.ShopBean shopBean = (DiscountResponse.ShopBean) shops.get(position);
        Intent intent = new Intent(owner.fragment.activity, CompanyDetailActivity.class);
        intent.putExtra("companyId", shopBean.id);
        intent.putExtra("companyName", shopBean.title);
        owner.fragment.startActivity(intent);
    }
}
