/*
 * Toggles the check state of one cart bean when its row is tapped, mirrors it in the row's
 * checkbox and has the adapter recompute and report the total.
 */
package com.yj.ecard.ui.adapter;

import android.view.View;

import com.yj.ecard.publics.model.CartBean;

class CheckClickListener implements View.OnClickListener {
    final CartAdapter adapter;
    private final CartBean bean;
    private final CartViewHolder holder;

    CheckClickListener(CartAdapter adapter, CartBean bean, CartViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }
    @Override
    public void onClick(View view) {
        bean.toggle();
        holder.checkBox.setChecked(bean.isChecked);
        adapter.updateTotal();
    }
}
