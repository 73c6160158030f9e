/*
 * Lists saved products for one tab of CollectActivity in a pull-to-refresh list. onCreateView
 * inflates the layout, wires the list and asks CollectManager for the current page of the type
 * that getType returns. ProductRefreshListener resets or advances page, and the handler's callback
 * receives the replies. ShopCollectFragment reuses all of this by returning another type.
 */
package com.yj.ecard.ui.activity.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.yj.ecard.R;
import com.yj.ecard.business.mine.CollectManager;
import com.yj.ecard.publics.model.CollectBean;
import com.yj.ecard.publics.util.CallbackHandler;
import com.yj.ecard.ui.activity.base.BaseFragment;
import com.yj.ecard.ui.adapter.CollectAdapter;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase.Mode;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏商品列表
 */

public class ProductCollectFragment extends BaseFragment {

	View emptyView; // 空显示
	PullToRefreshListView listView;
	int page = 1;
	CollectAdapter adapter;
	List<CollectBean> collects = new ArrayList<CollectBean>();
	private View rootView, loadingView;

	/**
	 * Arguments are set only when given; CollectActivity passes null.
	 */
	public static Fragment newInstance(Bundle args) {
		ProductCollectFragment fragment = new ProductCollectFragment();
		if (args != null) {
			fragment.setArguments(args);
		}
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fm_indicator_common, null);
		// Views are wired before the load so the reply has a list and adapter to fill.
		initViews();
		loadCollects();
		return rootView;
	}

	private void initViews() {
		emptyView = LayoutInflater.from(activity).inflate(R.layout.empty, null);
		loadingView = LayoutInflater.from(activity).inflate(R.layout.loading, null);
		listView = (PullToRefreshListView) rootView.findViewById(R.id.lv_common);
		listView.setOnRefreshListener(refreshListener);
		listView.setMode(Mode.DISABLED);
		listView.setEmptyView(loadingView);
		// The adapter gets the same type and handler that the loads use.
		adapter = new CollectAdapter(getActivity(), getType(), handler);
		listView.setAdapter(adapter);

	}

	final void loadCollects() {
		CollectManager.getInstance().getCollectList(activity, handler, getType(), page);
	}

	/**
	 * Type 1 goes to both the adapter and every load; a subclass overrides it to list another
	 * kind.
	 */
	public int getType() {
		return 1;
	}

	private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new ProductRefreshListener(this);

	private CallbackHandler handler = new CallbackHandler(new ProductCollectHandler(this));

}
