/*
 * Raises the quantity of one cart item by one, updates both count views and sends the new count
 * through CartManager along with the adapter's CartHandler.
 */
package com.yj.ecard.ui.adapter;

import android.view.View;

import com.yj.ecard.business.home.CartManager;
import com.yj.ecard.publics.model.CartBean;

class PlusClickListener implements View.OnClickListener {
    final CartAdapter adapter;
    private final CartBean bean;
    private final CartViewHolder holder;

    PlusClickListener(CartAdapter adapter, CartBean bean, CartViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        //数量增加
        bean.count++;
        holder.countView.setText("x" + bean.count);
        holder.countInput.setText(bean.count + "");
        // The total is not recomputed here; CartHandler calls updateTotal when it receives an
        // onSuccess message.
        CartManager.getInstance().updateCartProduct(adapter.context, adapter, bean, adapter.handler);
    }
}
