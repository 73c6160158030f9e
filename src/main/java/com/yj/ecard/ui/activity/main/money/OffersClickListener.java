/*
 * Opens the offers wall when the money tab's button is tapped. It first sets the current user name
 * as the custom user id and turns on server callbacks, the same steps as
 * MoneyFragment.showOffersWall2 minus its initialized check.
 */
package com.yj.ecard.ui.activity.main.money;

import android.view.View;

import com.yj.ecard.business.user.UserManager;

import net.youmi.android.offers.OffersManager;

class OffersClickListener implements View.OnClickListener {

	final MoneyFragment fragment;

	OffersClickListener(MoneyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		String userId = UserManager.getInstance().getUserName(fragment.activity);
		OffersManager.getInstance(fragment.activity).setCustomUserId(userId);
		OffersManager.setUsingServerCallBack(true);
		OffersManager.getInstance(fragment.activity).showOffersWall();
	}

}
