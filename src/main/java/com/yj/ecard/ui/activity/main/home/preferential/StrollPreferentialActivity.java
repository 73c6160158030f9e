/*
 * Paged list of preferential items. onCreate sets up the list and asks MoneyTabManager for page 1,
 * whose result reaches StrollMessageCallback through messageHandler. page and items are
 * package-private and shared with StrollRefreshListener, which resets them on pull-down or
 * advances page on pull-up before calling loadData again.
 */
package com.yj.ecard.ui.activity.main.home.preferential;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.yj.ecard.R;
import com.yj.ecard.business.main.MoneyTabManager;
import com.yj.ecard.publics.util.CallbackHandler;
import com.yj.ecard.publics.model.PreferentialBean;
import com.yj.ecard.ui.activity.base.BaseActivity;
import com.yj.ecard.ui.adapter.PreferentialAdapter;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase.Mode;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase.OnRefreshListener2;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠信息列表
 */
public class StrollPreferentialActivity extends BaseActivity {

	private View loadingView;
	View emptyView;
	PullToRefreshListView listView;
	PreferentialAdapter adapter;
	int page = 1;
	List<PreferentialBean> items = new ArrayList<PreferentialBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_stroll_preferential);
		initViews();
		loadData();
	}

	private void initViews() {
		emptyView = LayoutInflater.from(context).inflate(R.layout.empty, null);
		loadingView = LayoutInflater.from(context).inflate(R.layout.loading,
				null);

		listView = (PullToRefreshListView) findViewById(R.id.lv_preferential);
		listView.setOnRefreshListener(refreshListener);
		// Pulling stays off, and the loading view stands in as the empty view, until the first
		// result arrives and the callback sets the mode.
		listView.setMode(Mode.DISABLED);
		listView.setEmptyView(loadingView);
		
		adapter = new PreferentialAdapter(context);
		listView.setAdapter(adapter);
	}

	// ============================Data========================================

	private OnRefreshListener2<ListView> refreshListener = new StrollRefreshListener(this);

	final void loadData() {
		// page is read at call time, so callers must set it before calling.
		MoneyTabManager.getInstance().getPreferentialListData(context,
				messageHandler, page);
	}

	/**
	 * Field initializers run at construction, before onCreate, so this handler and refreshListener
	 * exist by the time initViews and loadData use them.
	 */
	private CallbackHandler messageHandler = new CallbackHandler(new StrollMessageCallback(this));
}
