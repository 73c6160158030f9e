/*
 * Shows the user's shopping cart as a standalone screen, with a select-all toggle, a running total
 * and a settle button. initViews shows a loading view as the list's empty view, turns pulling off,
 * and requests page 1. The cart adapter reports changes through CartActivityListener, which keeps
 * the select-all box, the total text and the settle button in step. Settling sends only the
 * checked items to OrderManager under REQUEST_SETTLE, and onActivityResult may send them again.
 * The fields page and cartItems are shared by the refresh listener, refreshIfNeeded, loadCartList
 * and submitOrderStatement.
 */
package com.yj.ecard.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CartActivity extends Activity implements View.OnClickListener {

	/**
	 * Request code matched in onActivityResult for the settle flow.
	 */
	private static final int REQUEST_SETTLE = 2002;

	private static final int[] idsToClick = { R.id.btn_back, R.id.ll_checkbox_layout, R.id.btn_to_order_statement, };

	CheckBox selectAllBox;
	TextView totalPriceText;
	Button settleButton;
	LinearLayout bottomLayout;

	private View loadingView;
	View emptyView;

	PullToRefreshListView listView;

	int page = 1;
	/**
	 * When true, each onResume reloads the cart from page 1.
	 */
	boolean needsReload = false;

	List<CartBean> cartItems = new ArrayList<CartBean>();
	/**
	 * Always two decimals with at least one integer digit: 3.5f gives "3.50" and 0 gives "0.00".
	 */
	DecimalFormat priceFormat = new DecimalFormat("######0.00");
	com.yj.ecard.ui.adapter.CartAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fm_bottom_tab_cart);

		initViews();
	}

	public void onResume() {
		super.onResume();

		refreshIfNeeded();
	}

	private void initViews() {

		findViewById(R.id.btn_right).setVisibility(View.GONE);
		findViewById(R.id.btn_back).setVisibility(View.VISIBLE);

		selectAllBox = (CheckBox) findViewById(R.id.cb_chexkbox);
		totalPriceText = (TextView) findViewById(R.id.tv_total_price);
		settleButton = (Button) findViewById(R.id.btn_to_order_statement);
		emptyView = LayoutInflater.from(this).inflate(R.layout.empty, null);
		loadingView = LayoutInflater.from(this).inflate(R.layout.loading, null);
		bottomLayout = (LinearLayout) findViewById(R.id.rl_bottom_layout);

		listView = (PullToRefreshListView) findViewById(R.id.lv_cart);
		listView.setOnRefreshListener(refreshListener);
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		// The loading view stands in as the empty view until data arrives; onRefresh later swaps
		// in the empty layout.
		listView.setEmptyView(loadingView);

		adapter = new com.yj.ecard.ui.adapter.CartAdapter(this);
		adapter.setListener(new CartActivityListener());
		listView.setAdapter(adapter);

		for (int id : idsToClick) {
			findViewById(id).setOnClickListener(this);
		}

		loadCartList();
	}

	/**
	 * Does nothing unless needsReload is set; otherwise it starts over from page 1 with a new
	 * list.
	 */
	public void refreshIfNeeded() {
		if (needsReload) {
			cartItems = new ArrayList<CartBean>();
			page = 1;
			loadCartList();
		}
	}

	class CartActivityListener implements com.yj.ecard.ui.adapter.CartAdapter.CartChangeListener {

		@Override
		public void onTotalChanged(boolean isSelectAll, float totalPrice) {
			selectAllBox.setChecked(isSelectAll);

			totalPriceText.setText("总计：￥" + priceFormat.format(totalPrice));

			// The check is exact, so only a total of exactly zero greys out the button and makes
			// it unclickable.
			if (totalPrice == 0) {
				settleButton.setClickable(false);
				settleButton.setBackgroundResource(R.color.light_gray);
			} else {
				settleButton.setClickable(true);
				settleButton.setBackgroundResource(R.color.red);
			}
		}

		/**
		 * Clears the items, gives the emptied list to the adapter, shows the empty layout, turns
		 * pulling off and hides the bottom bar.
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

		// The bottom bar is hidden at the start of every load, including pull-up loads of later
		// pages.
		bottomLayout.setVisibility(View.INVISIBLE);

		CartListRequest request = new CartListRequest();
		request.userId = UserManager.getInstance().getUserId(this);
		request.token = UserManager.getInstance().getToken(this);
		// Page is 1 after any reset and grows by one on each pull-up.
		request.page = page;

		ApiClient.getInstance().postCartList(request, new CartResponseListener(this), new CartErrorListener(this));
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;

		case R.id.ll_checkbox_layout:
			// The new state is the inverse of the box as currently shown; the adapter then applies
			// it to every row.
			boolean isSelectAll = !selectAllBox.isChecked();
			selectAllBox.setChecked(isSelectAll);
			adapter.selectAll(isSelectAll);
			break;

		case R.id.btn_to_order_statement:
			submitOrderStatement();
			break;

		}
	}

	private void submitOrderStatement() {
		List<OrderStatementInfo> list = new ArrayList<OrderStatementRequest.OrderStatementInfo>();

		// Every item is converted, but only checked ones are added: with three items of which two
		// are checked, two entries are sent.
		for (CartBean cartBean : cartItems) {
			OrderStatementInfo orderInfo = new OrderStatementInfo();
			orderInfo.num = cartBean.count;
			orderInfo.price = cartBean.price;
			orderInfo.orderNum = cartBean.orderNum;
			if (cartBean.isChecked) {
				list.add(orderInfo);
			}
		}

		OrderManager.getInstance().getOrderStatementList(this, REQUEST_SETTLE, list);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result that carries data is handled, whatever the result code.
		if (data != null) {
			switch (requestCode) {
			case REQUEST_SETTLE:
				// A missing extra counts as true, which sends the checked items again.
				boolean isFirstSettings = data.getBooleanExtra("isFirstSettings", true);
				if (isFirstSettings) {
					submitOrderStatement();
				}
				break;
			}
		}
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
			// Pull-up asks for the next page and keeps cartItems as they are; pull-down resets
			// both.
			page++;
			loadCartList();
		}
	};
}
