/*
 * Base fragment that caches its host activity in a public field during onCreate, for subclasses to
 * use afterwards.
 */
package com.yj.ecard.ui.activity.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * <p>
 * Fragment基类
 * </p>
 * 
 */
public class BaseFragment extends Fragment {
	public FragmentActivity activity;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.activity = getActivity();
	}

}
