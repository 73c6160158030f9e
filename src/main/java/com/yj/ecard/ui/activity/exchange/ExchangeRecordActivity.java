/*
 * Lists exchange records. onCreate sets up a pull-to-refresh list with pulling disabled and a
 * loading view as its empty view. It then requests the current page of records for the "type"
 * extra through ExchangeTabManager, and the response goes to RecordMessageHandler through
 * submitCallback.
 */
package com.yj.ecard.ui.activity.exchange;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.yj.ecard.R;
import com.yj.ecard.business.main.ExchangeTabManager;
import com.yj.ecard.publics.model.ExchangeRecordBean;
import com.yj.ecard.publics.util.CallbackHandler;
import com.yj.ecard.ui.activity.base.BaseActivity;
import com.yj.ecard.ui.adapter.ExchangeRecordAdapter;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的兑换记录
 *
 */
public class ExchangeRecordActivity extends BaseActivity {
	/**加载中布局*/
	private View loadingView;
	/**view*/
	View emptyView;
	/**list*/
	PullToRefreshListView listView;
	/**list对应adapter*/
	ExchangeRecordAdapter adapter;
	/**页码*/
	int page = 1;
	/**兑换记录*/
	List<ExchangeRecordBean> records = new ArrayList<ExchangeRecordBean>();

	/**OnRefreshListener*/
	private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new RecordRefreshListener(this); 
	/**callback*/
	private CallbackHandler submitCallback = new CallbackHandler(new RecordMessageHandler(this));
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_exchange_record);
		initViews();
		// This runs after initViews so the list and adapter exist before any response is handled.
		loadRecords();
	}

	/**
	 * 初始化视图
	 */
	private void initViews(){
		emptyView = LayoutInflater.from(context).inflate(R.layout.empty, null);
		loadingView = LayoutInflater.from(context).inflate(R.layout.loading, null);

		listView = (PullToRefreshListView)findViewById(R.id.lv_exchange_record);
		listView.setOnRefreshListener(refreshListener);
		// Pull gestures are switched off; nothing in this class turns them back on.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		// The loading layout serves as the empty view, so it shows while the adapter holds no
		// rows. emptyView is inflated but not attached here.
		listView.setEmptyView(loadingView);
		adapter = new ExchangeRecordAdapter(this);
		listView.setAdapter(adapter);
	}

	/**
	 * 加载兑换记录
	 */
	final void loadRecords(){
		// The "type" extra defaults to 0 and is read again on each call, together with the current
		// page field.
		int type = getIntent().getIntExtra("type", 0);
		ExchangeTabManager.getInstance().getExchangeRecordListData(context, submitCallback, type, page);
	}
}
