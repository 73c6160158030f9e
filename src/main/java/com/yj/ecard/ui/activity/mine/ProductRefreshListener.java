/*
 * Turns pull gestures on a collect list into loads: pulling down resets collects and page to 1,
 * pulling up loads the next page, e.g. 1 to 2. The shop subclass behaves the same, since
 * loadCollects reads the fragment's getType.
 */
package com.yj.ecard.ui.activity.mine;

import android.widget.ListView;

import com.yj.ecard.publics.model.CollectBean;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;

class ProductRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final ProductCollectFragment fragment;

	ProductRefreshListener(ProductCollectFragment productCollectFragment) {
		fragment = productCollectFragment;
	}

	@Override
	public void onPullDownToRefresh(
		PullToRefreshBase<ListView> refreshView) {
		fragment.collects = new ArrayList<CollectBean>();
		fragment.page = 1;
		fragment.loadCollects();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.page++;
		fragment.loadCollects();
	}

}
