/*
 * Click handler for one address row: each click posts the row's AddressBean to the adapter's
 * handler, carried as the message object under the what-code AddressManager.onUsedSuccess.
 */
package com.yj.ecard.ui.adapter;

import android.view.View;

import com.yj.ecard.business.mine.AddressManager;
import com.yj.ecard.publics.model.AddressBean;

class AddressClickListener implements View.OnClickListener {

    final AddressAdapter adapter;
    private final AddressBean address;

    AddressClickListener(AddressAdapter adapter, AddressBean address) {
        this.adapter = adapter;
        this.address = address;
    }

    @Override
    public void onClick(View v) {
        // 把点中的地址发给 handler
        adapter.handler.sendMessage(adapter.handler.obtainMessage(AddressManager.onUsedSuccess, address));
    }

}
