/*
 * Hosts the money tab. It inflates the tab layout, wires its button to OffersClickListener, and
 * opens the offers wall itself as soon as the views are set up. Before opening the wall, the
 * current user name is set as the custom user id and server callbacks are turned on.
 */
package com.yj.ecard.ui.activity.main.money;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yj.ecard.R;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.ui.activity.base.BaseFragment;

import net.youmi.android.offers.OffersManager;

public class MoneyFragment extends BaseFragment {

	private View rootView;
	/**
	 * Stays false until setupViews runs; before then showOffersWall2 does nothing.
	 */
	private boolean initialized = false;

	public static Fragment newInstance(Bundle data) {
		Fragment fragment = new MoneyFragment();
		if (data != null)
			fragment.setArguments(data);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fm_tab_money, null);
		setupViews();
		return rootView;
	}

	public void showOffersWall2() {
		if (initialized) {
			String userId = UserManager.getInstance().getUserName(activity);
			OffersManager.getInstance(activity).setCustomUserId(userId);
			OffersManager.setUsingServerCallBack(true);
			OffersManager.getInstance(activity).showOffersWall();
		}
	}

	private void setupViews() {
		rootView.findViewById(R.id.btn_imageview).setOnClickListener(new OffersClickListener(this));
		// Set just before the call below, so the wall opens each time onCreateView runs.
		initialized = true;
		showOffersWall2();
	}

}
