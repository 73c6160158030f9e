/*
 * Fragment for the second exchange tab: inherits WorthExchangeFragment but reports list type 2,
 * with a factory that attaches optional arguments.
 */
package com.yj.ecard.ui.activity.exchange;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class BillsExchnageFragment extends WorthExchangeFragment{
	@Override
	public int getListType() {
		return 2;
	}
	
	public static Fragment newInstance2(Bundle arg){
		BillsExchnageFragment fragment = new BillsExchnageFragment();
		if(arg != null){
			fragment.setArguments(arg);
		}
		return fragment;
	}
}
