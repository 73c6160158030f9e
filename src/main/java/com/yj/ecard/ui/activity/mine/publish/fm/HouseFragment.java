/*
 * Job list fragment variant that only changes the requested sort id to 2; loading and paging come
 * from JobFragment.
 */
package com.yj.ecard.ui.activity.mine.publish.fm;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class HouseFragment extends JobFragment{

	public static Fragment newInstance(Bundle bundle){
		HouseFragment fragment = new HouseFragment();
		if(bundle != null){
			fragment.setArguments(bundle);
		}
		return fragment;
	}
	
	@Override
	public int getSortId() {
		return 2;
	}
}
