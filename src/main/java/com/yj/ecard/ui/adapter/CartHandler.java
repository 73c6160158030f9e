package com.yj.ecard.ui.adapter;

import android.os.Handler;
import android.os.Message;

import com.yj.ecard.business.home.CartManager;

/**
 * Turns messages from cart operations into list actions: onDeleteSuccess asks the listener to
 * refresh, onSuccess recomputes the total.
 */
class CartHandler extends Handler {
    final CartAdapter adapter;

    CartHandler(CartAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case CartManager.onDeleteSuccess:
                // The listener is optional, so a refresh without one is dropped.
                if (adapter.listener != null) adapter.listener.onRefresh();
                break;
            case CartManager.onSuccess:
                adapter.updateTotal();
                break;
        }
    }
}
