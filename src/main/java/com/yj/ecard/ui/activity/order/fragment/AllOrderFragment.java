package com.yj.ecard.ui.activity.order.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.yj.ecard.R;
import com.yj.ecard.business.order.OrderManager;
import com.yj.ecard.publics.http.model.OrderListRequest;
import com.yj.ecard.publics.http.model.OrderListResponse;
import com.yj.ecard.publics.util.CallbackHandler;
import com.yj.ecard.ui.activity.base.BaseFragment;
import com.yj.ecard.ui.adapter.OrderDetailProductAdapter;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase.Mode;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部订单: one tab of OrderListActivity, a paged list of order groups of the type given by
 * getType. The other four tabs only change that type.
 */
public class AllOrderFragment extends BaseFragment implements OrderDetailProductAdapter.OrderGroupListener {

	PullToRefreshListView listView;
	View emptyView;
	private View rootView, loadingView;
	OrderDetailProductAdapter adapter;
	List<OrderListResponse.OrderGroupInfo> orders = new ArrayList<OrderListResponse.OrderGroupInfo>();
	/**
	 * Pages are counted from 1. Page 1 replaces the list, and higher pages are appended.
	 */
	int page = 1;

	/**
	 * Counts the loads; only the answer to the latest one is shown, so a refresh while a page is
	 * still on its way does not mix the two.
	 */
	int loadSerial;

	public static Fragment newInstance(Bundle args) {
		AllOrderFragment fragment = new AllOrderFragment();
		if (args != null) {
			fragment.setArguments(args);
		}
		return fragment;
	}

	/**
	 * The order type this tab lists (OrderListRequest.ALL_TYPE ... REJECTED_TYPE); it is also the
	 * adapter's mode.
	 */
	public int getType() {
		return OrderListRequest.ALL_TYPE;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fm_indicator_common, null);
		initViews();
		// This works because initViews has already set listView, which refresh checks.
		refresh();
		return rootView;
	}

	private void initViews() {
		emptyView = LayoutInflater.from(activity).inflate(R.layout.empty, null);
		loadingView = LayoutInflater.from(activity).inflate(R.layout.loading, null);
		listView = (PullToRefreshListView) rootView.findViewById(R.id.lv_common);
		listView.setOnRefreshListener(new OrderRefreshListener(this));
		// Pulling stays off and the loading view serves as the empty view until the first answer
		// arrives.
		listView.setMode(Mode.DISABLED);
		listView.setEmptyView(loadingView);
		// getType is read here, during view creation, so an override must not depend on state set
		// later.
		adapter = new OrderDetailProductAdapter(activity, getType(), false);
		adapter.setListener(this);
		listView.setAdapter(adapter);
	}

	/**
	 * Reloads from page 1. Called by OrderListActivity when the tab is selected or the screen
	 * comes back; before the view exists there is nothing to refresh, and onCreateView loads.
	 */
	public void refresh() {
		if (listView == null) {
			return;
		}
		page = 1;
		loadOrders();
	}

	final void loadOrders() {
		// Each load gets a new serial, so any answer already on its way becomes stale and is
		// dropped.
		loadSerial++;
		OrderManager.getInstance().getMyOrderList(activity,
				new CallbackHandler(new OrderListHandlerCallback(this, loadSerial)), getType(), page);
	}

	/**
	 * Every group was cancelled: the list shows the empty view.
	 */
	@Override
	public void onGroupChanged() {
		orders.clear();
		adapter.setItems(orders);
		listView.setEmptyView(emptyView);
		// Pull-down stays on so the empty list can be reloaded. Pull-up stays off.
		listView.setMode(Mode.PULL_FROM_START);
	}

	@Override
	public void onGroupPriceChanged(boolean checkState, float totalPrice) {
		// The order list has no checked total.
	}

	/**
	 * Pull-down reloads page 1; pull-up asks for the next page.
	 */
	static class OrderRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

		final AllOrderFragment fragment;

		OrderRefreshListener(AllOrderFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			fragment.refresh();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// The page is advanced before loading. If that page comes back empty, the callback
			// steps it back.
			fragment.page++;
			fragment.loadOrders();
		}
	}
}
