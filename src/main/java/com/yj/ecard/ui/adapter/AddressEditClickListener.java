/*
 * Row click handler for an address list. It opens AddAddressActivity prefilled with every field of
 * one AddressBean, and it uses the adapter's mode as the request code for the result.
 */
package com.yj.ecard.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.yj.ecard.publics.model.AddressBean;
import com.yj.ecard.ui.activity.mine.AddAddressActivity;

class AddressEditClickListener implements View.OnClickListener {

	final AddressAdapter adapter;
	private final AddressBean bean;

	AddressEditClickListener(AddressAdapter adapter, AddressBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		// The adapter's context is later cast to Activity so the screen can be started for a
		// result. The adapter must therefore hold an Activity context, or the click throws
		// ClassCastException.
		Intent intent = new Intent(adapter.context, AddAddressActivity.class);
		intent.putExtra("name", bean.recName);
		intent.putExtra("phone", bean.recPhone);
		intent.putExtra("address", bean.address);
		intent.putExtra("isDefault", bean.isDefault);
		intent.putExtra("countyName", bean.countyName);
		intent.putExtra("cityName", bean.cityName);
		intent.putExtra("provinceName", bean.provinceName);
		intent.putExtra("cityId", bean.city);
		intent.putExtra("countyId", bean.county);
		intent.putExtra("provinceId", bean.province);
		intent.putExtra("id", bean.id);
		((Activity) adapter.context).startActivityForResult(intent,
				adapter.mode);
	}
}
