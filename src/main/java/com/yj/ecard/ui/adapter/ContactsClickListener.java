/*
 * Shows a short toast with the phone number of the contact captured when its row was bound, and
 * does nothing else.
 */
package com.yj.ecard.ui.adapter;

import android.view.View;
import android.widget.Toast;

import com.yj.ecard.publics.model.ContactsBean;
import com.yj.ecard.publics.util.ToastUtils;

class ContactsClickListener implements View.OnClickListener {
	
	final ContactsAdapter adapter;
	private final ContactsBean bean;
	
	ContactsClickListener(ContactsAdapter adapter, ContactsBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		ToastUtils.showToast(adapter.context, "click: " + bean.phone, Toast.LENGTH_SHORT);
	}
}
