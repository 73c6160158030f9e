/*
 * Deletes one collected entry on tap by passing the adapter, its context, the bean captured at
 * bind time and the adapter's callback to CollectManager.
 */
package com.yj.ecard.ui.adapter;

import android.view.View;

import com.yj.ecard.business.mine.CollectManager;
import com.yj.ecard.publics.model.CollectBean;

class CollectDeleteListener implements View.OnClickListener {
	
	final CollectAdapter adapter;
	private final CollectBean bean;
	
	CollectDeleteListener(CollectAdapter adapter, CollectBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		CollectManager.getInstance().deleteCollect(adapter.context, adapter, bean, adapter.callback);
	}
}
