/*
 * Shows the shipment tracking entries of one order. On creation it builds the list with an
 * adapter, then posts a request with the stored user id, token and the "orderNum" intent extra.
 * The two listener classes then either fill the adapter or show the empty view, reaching the
 * package-private fields below directly.
 */
package com.yj.ecard.ui.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.yj.ecard.R;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.http.model.LogisticsRequest;
import com.yj.ecard.publics.http.request.ApiClient;
import com.yj.ecard.ui.activity.base.BaseActivity;
import com.yj.ecard.ui.adapter.LogisticsAdapter;

/**
 * 
 * Class: LogisticsActivity 
 * PackAge: com.yj.ecard.ui.activity.order 
 * Function:物流详情
 */
public class LogisticsActivity extends BaseActivity {
	private ListView logisticsList;
	/**
	 * Package-private: the response listener passes the returned entries to it.
	 */
	LogisticsAdapter adapter;

	View loadingView;
	View emptyView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_logistics);
		
		initViews();
	}
	
	private void initViews(){
		emptyView = findViewById(R.id.l_empty_rl);
		loadingView = findViewById(R.id.l_loading_rl);
		
		logisticsList = (ListView) findViewById(R.id.lv_logistics);
		adapter = new LogisticsAdapter(this);
		logisticsList.setAdapter(adapter);
		
		loadLogistics();
	}
	
	/**
	 * Runs once from initViews; the order number is null if the starting intent lacks the
	 * "orderNum" extra.
	 */
	private void loadLogistics(){
		LogisticsRequest request = new LogisticsRequest();
		request.userId = UserManager.getInstance().getUserId(LogisticsActivity.this);
		request.token = UserManager.getInstance().getToken(LogisticsActivity.this);
		
		request.orderNum = getIntent().getStringExtra("orderNum");	
		ApiClient.getInstance().postLogistics(request, new LogisticsResponseListener(LogisticsActivity.this), new LogisticsErrorListener(LogisticsActivity.this));
	}
}
