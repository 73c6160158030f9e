/*
 * Shows the user's delivery addresses in a pull-to-refresh list and opens AddAddressActivity to
 * add one. loadAddresses asks AddressManager for the current page. AddressListHandler takes the
 * reply and fills addresses and the adapter, and AddressRefreshListener resets or advances page
 * before loading again. The list, page and views are package-visible because those two helpers
 * change them directly.
 */
package com.yj.ecard.ui.activity.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.business.mine.AddressManager;
import com.yj.ecard.publics.model.AddressBean;
import com.yj.ecard.ui.adapter.AddressAdapter;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase.Mode;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址管理
 */

@SuppressLint("HandlerLeak")
public class AddressListActivity extends Activity implements View.OnClickListener {
	private static final int[] clickIds = { R.id.btn_back, R.id.btn_right };

	// 地址管理数据集合
	PullToRefreshListView listView;
	AddressAdapter adapter;
	int page = 1;
	/**
	 * Holds every row loaded so far; replies append to it, so a reload must first replace it and
	 * set page back to 1.
	 */
	List<AddressBean> addresses = new ArrayList<AddressBean>();

	View loadingView, emptyView; // 加载动画，空显示
	private static final int REQUEST_CODE_ADD = 1001;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_address_list);
		initTitleBar();
		initViews();
	}

	private void initTitleBar() {
		TextView titleText = (TextView) findViewById(R.id.tv_title);
		titleText.setText("收货地址管理");

		Button addButton = (Button) findViewById(R.id.btn_right);
		addButton.setText("添加");
		addButton.setVisibility(View.VISIBLE);
	}

	private void initViews() {
		boolean fromOrderStatement = getIntent().getBooleanExtra("fromOrderStatement",false);
		loadingView = LayoutInflater.from(this).inflate(R.layout.loading, null);
		emptyView = LayoutInflater.from(this).inflate(R.layout.empty, null);
		listView = (PullToRefreshListView) findViewById(R.id.lv_common);
		listView.setOnRefreshListener(refreshListener);
		listView.setMode(Mode.DISABLED);
		// The loading view stands in as the empty view until the first reply, when the handler
		// hides it or swaps in the empty view.
		listView.setEmptyView(loadingView);
		// The adapter gets fromOrderStatement, the add request code and the handler; the handler's
		// onUsedSuccess case returns a picked address to the caller.
		adapter = new AddressAdapter(this,fromOrderStatement,REQUEST_CODE_ADD,handler);
		listView.setAdapter(adapter);

		for (int clickId : clickIds) {
			findViewById(clickId).setOnClickListener(this);
		}

		loadAddresses();
	}

	final void loadAddresses() {
		AddressManager.getInstance()
			.getAddressList(this, page, handler);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_back: {
				finish();
				break;
			}
			case R.id.btn_right: {
				Intent intent = new Intent(this, AddAddressActivity.class);
				startActivityForResult(intent, REQUEST_CODE_ADD);
				break;
			}
			default:
				break;
		}
	}

	/**
	 * Both helpers are field initializers, so they exist before onCreate hands them to the list
	 * and the adapter.
	 */
	private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new AddressRefreshListener(this);

	private Handler handler = new AddressListHandler(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			switch (requestCode) {
				case REQUEST_CODE_ADD: {
					// Only a result with onSuccess set reloads; a first-settings result from
					// AddAddressCallback carries no such extra, so the list stays as it is.
					boolean onSuccess = data.getBooleanExtra(
						"onSuccess", false);
					if (onSuccess) {
						// The list is loaded again from page 1, in place of the rows shown.
						addresses = new ArrayList<AddressBean>();
						page = 1;
						loadAddresses();
					}
					break;
				}
				default:
					break;
			}
		}
	}

}
