/*
 * Supplies the PopularFragment variant whose getType returns 2, and newInstance attaches arguments
 * only when a bundle is passed.
 */
package com.yj.ecard.ui.activity.onebuy;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 夺宝最新
 * 
 */
public class NewFragment extends PopularFragment {

	public static Fragment newInstance(Bundle bundle) {
		// The static type is PopularFragment, but the object is a NewFragment, so its getType
		// override is the one that runs.
		PopularFragment fragment = new NewFragment();
		if (bundle != null) {
			fragment.setArguments(bundle);
		}
		return fragment;
	}

	@Override
	public int getType() {
		return 2;
	}

}
