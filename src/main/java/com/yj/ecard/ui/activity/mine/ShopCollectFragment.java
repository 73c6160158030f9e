/*
 * Shop tab of the collect screen: it reuses ProductCollectFragment and changes only the type, to
 * 2, which that class passes to the adapter and to every load.
 */
package com.yj.ecard.ui.activity.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class ShopCollectFragment extends ProductCollectFragment {

	public static Fragment newShopInstance(Bundle args) {
		ShopCollectFragment fragment = new ShopCollectFragment();
		if (args != null) {
			fragment.setArguments(args);
		}
		return fragment;
	}

	@Override
	public int getType() {
		return 2;
	}

}
