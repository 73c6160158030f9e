package com.yj.ecard.ui.adapter;

import android.os.Handler;
import android.os.Message;

/**
 * Turns messages from cart operations into list actions: 201 asks the listener to refresh, 200
 * recomputes the total.
 */
class CartHandler extends Handler {
    final CartAdapter adapter;

    CartHandler(CartAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 201:
                // The listener is optional, so a refresh without one is dropped.
                if (adapter.listener != null) adapter.listener.onRefresh();
                break;
            case 200:
                adapter.updateTotal();
                break;
        }
    }
}
