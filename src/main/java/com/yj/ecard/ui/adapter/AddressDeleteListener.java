/*
 * Click handler that asks AddressManager to delete one AddressBean, handing over the owning
 * AddressAdapter itself together with that adapter's context and handler.
 */
package com.yj.ecard.ui.adapter;

import android.view.View;

import com.yj.ecard.business.mine.AddressManager;
import com.yj.ecard.publics.model.AddressBean;

class AddressDeleteListener implements View.OnClickListener {

	private final AddressBean address;
	final AddressAdapter adapter;

	AddressDeleteListener(AddressAdapter adapter, AddressBean address) {
		this.adapter = adapter;
		this.address = address;
	}

	@Override
	public void onClick(View v) {
		AddressManager.getInstance().deleteAddress(adapter.context, adapter,
				address, adapter.handler);
	}
}
