/*
 * Lowers the quantity of one cart item by one, updates both count views, sends the new count
 * through CartManager and recomputes the total at once.
 */
package com.yj.ecard.ui.adapter;

import android.view.View;

import com.yj.ecard.business.home.CartManager;
import com.yj.ecard.publics.model.CartBean;

class MinusClickListener implements View.OnClickListener {
    final CartAdapter adapter;
    private final CartBean bean;
    private final CartViewHolder holder;

    MinusClickListener(CartAdapter adapter, CartBean bean, CartViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // A count of 1 is left unchanged, so this button never takes an item from 1 to 0; for
        // example 3 becomes 2, while 1 stays 1.
        if (bean.count != 1) {
            //数量减少,且总价也要发生变化
            bean.count--;
            holder.countView.setText("x" + bean.count);
            holder.countInput.setText(bean.count + "");
            CartManager.getInstance().updateCartProduct(adapter.context, adapter, bean, adapter.handler);
            adapter.updateTotal();
        }
    }
}
