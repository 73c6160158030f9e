/*
 * Shows the shopping cart as a tab fragment, with a select-all toggle, a running total and a
 * settle button. initViews hides the back button, shows a loading view as the list's empty view
 * and requests page 1. CartFragmentListener receives the adapter's total changes and keeps the
 * select-all box, the total and the settle button in step. Settling passes only the checked items
 * to OrderManager, together with the host activity and the public REQUEST_SETTLE code. The fields
 * page, cartItems and needsReload are shared by the refresh listener, refreshIfNeeded and
 * loadCartList, and needsReload also decides whether the bottom bar is hidden while loading.
 */
package com.yj.ecard.ui.activity.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.business.order.OrderManager;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.http.request.ApiClient;
import com.yj.ecard.publics.http.model.CartListRequest;
import com.yj.ecard.publics.http.model.OrderStatementRequest;
import com.yj.ecard.publics.http.model.OrderStatementRequest.OrderStatementInfo;
import com.yj.ecard.publics.model.CartBean;
import com.yj.ecard.ui.activity.base.BaseFragment;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CartFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Public, unlike CartActivity's code, and used when settling from this tab.
	 */
	public static final int REQUEST_SETTLE = 2001;

	private static final int[] idsToClick = { R.id.btn_back, R.id.ll_checkbox_layout, R.id.btn_to_order_statement, };

	View emptyView;
	View loadingView;

	CheckBox selectAllBox;
	TextView totalPriceText;
	Button settleButton;
	LinearLayout bottomLayout;

	int page = 1;
	/**
	 * When true, onResume reloads from page 1 and loadCartList leaves the bottom bar visible.
	 */
	boolean needsReload = false;

	List<CartBean> cartItems = new ArrayList<CartBean>();
	DecimalFormat priceFormat = new DecimalFormat("######0.00");
	com.yj.ecard.ui.adapter.CartAdapter adapter;

	private View rootView;
	PullToRefreshListView listView;

	/**
	 * The arguments are set only when they are non-null.
	 */
	public static Fragment newInstance(Bundle args) {
		CartFragment cartFragment = new CartFragment();
		if (null != args) {
			cartFragment.setArguments(args);
		}
		return cartFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The view is inflated with no parent and kept in rootView, because initViews looks every
		// view up through it.
		rootView = inflater.inflate(R.layout.fm_bottom_tab_cart, null);

		initViews();

		return rootView;
	}

	public void onResume() {
		super.onResume();

		refreshIfNeeded();
	}

	private void initViews() {

		// Back is hidden in the tab layout, so onClick has no back case even though btn_back still
		// gets this listener.
		rootView.findViewById(R.id.btn_back).setVisibility(View.GONE);
		rootView.findViewById(R.id.btn_right).setVisibility(View.GONE);

		selectAllBox = (CheckBox) rootView.findViewById(R.id.cb_chexkbox);
		totalPriceText = (TextView) rootView.findViewById(R.id.tv_total_price);
		settleButton = (Button) rootView.findViewById(R.id.btn_to_order_statement);
		emptyView = LayoutInflater.from(activity).inflate(R.layout.empty, null);
		bottomLayout = (LinearLayout) rootView.findViewById(R.id.rl_bottom_layout);
		loadingView = LayoutInflater.from(activity).inflate(R.layout.loading, null);

		listView = (PullToRefreshListView) rootView.findViewById(R.id.lv_cart);
		listView.setOnRefreshListener(refreshListener);
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		// The loading view stays as the empty view until onRefresh swaps in the empty layout.
		listView.setEmptyView(loadingView);

		adapter = new com.yj.ecard.ui.adapter.CartAdapter(activity);
		adapter.setListener(new CartFragmentListener());
		listView.setAdapter(adapter);

		for (int id : idsToClick) {
			rootView.findViewById(id).setOnClickListener(this);
		}

		loadCartList();
	}

	/**
	 * Skipped unless needsReload is set; when set, it resets to page 1 with a new list before
	 * loading.
	 */
	public void refreshIfNeeded() {
		if (needsReload) {
			cartItems = new ArrayList<CartBean>();
			page = 1;
			loadCartList();
		}
	}

	class CartFragmentListener implements com.yj.ecard.ui.adapter.CartAdapter.CartChangeListener {

		@Override
		public void onTotalChanged(boolean isSelectAll, float totalPrice) {

			selectAllBox.setChecked(isSelectAll);

			totalPriceText.setText("总计：￥" + priceFormat.format(totalPrice));

			// Exact comparison: only a zero total disables the button and turns it grey.
			if (totalPrice == 0) {
				settleButton.setClickable(false);
				settleButton.setBackgroundResource(R.color.light_gray);
			} else {
				settleButton.setClickable(true);
				settleButton.setBackgroundResource(R.color.red);
			}
		}

		/**
		 * Empties the cart display: clears the items, shows the empty layout, turns pulling off
		 * and hides the bottom bar.
		 */
		@Override
		public void onRefresh() {
			cartItems.clear();
			adapter.setItems(cartItems);
			listView.setEmptyView(emptyView);
			listView.setMode(PullToRefreshBase.Mode.DISABLED);
			bottomLayout.setVisibility(View.INVISIBLE);
		}
	}

	final void loadCartList() {

		// During a reload the bottom bar stays visible; only a plain load hides it.
		if (!needsReload) {
			bottomLayout.setVisibility(View.INVISIBLE);
		}

		CartListRequest request = new CartListRequest();
		request.userId = UserManager.getInstance().getUserId(activity);
		request.token = UserManager.getInstance().getToken(activity);
		request.page = page;

		ApiClient.getInstance().postCartList(request, new CartFragmentResponseListener(CartFragment.this), new CartFragmentErrorListener(CartFragment.this));
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.ll_checkbox_layout:
			// The new state is the opposite of what the box shows now, and the adapter applies it
			// to every item.
			boolean isSelectAll = !selectAllBox.isChecked();
			selectAllBox.setChecked(isSelectAll);
			adapter.selectAll(isSelectAll);
			break;

		case R.id.btn_to_order_statement:
			submitOrderStatement();
			break;
		}
	}

	/**
	 * Public so it can be called from outside the fragment. Only checked items are sent: with four
	 * items and one checked, the list holds one entry.
	 */
	public void submitOrderStatement() {
		List<OrderStatementInfo> list = new ArrayList<OrderStatementRequest.OrderStatementInfo>();

		for (CartBean cartBean : cartItems) {
			OrderStatementInfo orderInfo = new OrderStatementInfo();
			orderInfo.num = cartBean.count;
			orderInfo.price = cartBean.price;
			orderInfo.orderNum = cartBean.orderNum;
			if (cartBean.isChecked) {
				list.add(orderInfo);
			}
		}

		// The host activity is passed instead of the fragment, along with this fragment's request
		// code.
		OrderManager.getInstance().getOrderStatementList(getActivity(), REQUEST_SETTLE, list);
	}

	private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			page = 1;
			cartItems = new ArrayList<CartBean>();
			loadCartList();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Pull-up requests the next page and keeps the current items; pull-down resets page
			// and list.
			page++;
			loadCartList();
		}
	};
}
