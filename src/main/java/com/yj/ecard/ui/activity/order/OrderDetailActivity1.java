/*
 * Shows one order's details and, when opened with intent extra "type" equal to 1, lets the user
 * pay for it by balance or Alipay. initViews binds the views and starts the detail request.
 * OrderDetailResponseListener then fills the texts, the product adapter, totalPay and the
 * accumulated titles, while OrderDetailErrorListener shows the empty view. Confirm pay hands
 * orderNum, payType and totalPay to OrderManager. Its result and any Alipay result come back
 * through callbackHandler to OrderDetailPayCallback, which may call startAlipayPay.
 */
package com.yj.ecard.ui.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.business.alipay.AlipayManager;
import com.yj.ecard.business.order.OrderManager;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.http.model.OrderDetailRequest;
import com.yj.ecard.publics.http.model.OrderListResponse;
import com.yj.ecard.publics.http.request.ApiClient;
import com.yj.ecard.publics.util.CallbackHandler;
import com.yj.ecard.ui.activity.base.BaseActivity;
import com.yj.ecard.ui.adapter.OrderDetailProductAdapter;
import com.yj.ecard.ui.views.custom.ShowAllListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Class: OrderDetailActivity1 
 * PackAge: com.yj.ecard.ui.activity.order 
 * Function:订单详情
 */
public class OrderDetailActivity1 extends BaseActivity implements View.OnClickListener{
	private static final int[] buttonIds = new int[] {
		R.id.btn_confirm_pay,R.id.btn_balance,R.id.btn_alipay
	};
	
	/**
	 * These package-private views and fields are written by the response and pay listeners in this
	 * package.
	 */
	TextView orderNumText;		//订单编号
	TextView addTimeText;		//下单时间
	TextView contactNameText; 	//收货人
	TextView contactPhoneText; //联系方式
	TextView contactAddressText;	//地址
	
	TextView totalPriceText;	//商品总价
	TextView totalPayText;		//总付款
	TextView balanceUsedText;	//已用钱赛
	TextView needPayText;		//还需付款
	private TextView balanceText;		//余额
	private CheckBox balanceCheckBox;
	private CheckBox alipayCheckBox;
	private LinearLayout payLayout;
	private LinearLayout bottomLayout;
	private View emptyView;
	View loadingView;
	
	private ShowAllListView listView;
	OrderDetailProductAdapter adapter;
	/**
	 * Receives the reply's product group and is passed whole to the adapter's setItems.
	 */
	List<OrderListResponse.OrderGroupInfo> orderGroups = new ArrayList<OrderListResponse.OrderGroupInfo>();

	String  orderNum;
	/**
	 * Set from the group's allPay when the reply arrives; stays 0 if confirm pay is pressed before
	 * that.
	 */
	float totalPay;
	/**
	 * Product titles and subtitles, each followed by "、"; for example, titles A and B give "A、B、".
	 * They become the Alipay order title and description.
	 */
	String orderTitles="";
	String orderSubTitles="";
	
	/**
	 * 1 selects balance and 0 selects Alipay; the two choice buttons set it. It starts at 1 until
	 * a button is pressed.
	 */
	private int payType = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_order_detail1);
		
		initViews();
	}
	
	private void initViews(){
		// Defaults to 0 when absent. Only 1 shows the payment section and bottom bar, and the
		// value is also passed to the adapter.
		int type = getIntent().getIntExtra("type", 0);
		
		emptyView = findViewById(R.id.l_empty_rl);
		loadingView = findViewById(R.id.l_loading_rl);
		
		orderNumText = (TextView) findViewById(R.id.tv_order_num);
		addTimeText = (TextView) findViewById(R.id.tv_add_time);
		contactNameText = (TextView) findViewById(R.id.tv_contact_name);
		contactPhoneText = (TextView) findViewById(R.id.tv_contact_phone);
		contactAddressText = (TextView) findViewById(R.id.tv_contact_address);
		
		totalPriceText = (TextView) findViewById(R.id.tv_total_price);
		totalPayText = (TextView) findViewById(R.id.tv_total_pay);
		balanceText = (TextView) findViewById(R.id.tv_balance);
		
		balanceCheckBox = (CheckBox) findViewById(R.id.cb_balance);
		alipayCheckBox = (CheckBox) findViewById(R.id.cb_alipay);
		
		balanceUsedText = (TextView) findViewById(R.id.tv_balance_used);
		needPayText = (TextView) findViewById(R.id.tv_need_pay);
		
		payLayout = (LinearLayout) findViewById(R.id.ll_pay_layout);
		bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom_layout);
		listView = (ShowAllListView) findViewById(R.id.lv_common);
		listView.setFocusable(false);
		adapter = new OrderDetailProductAdapter(this,type,true);
		listView.setAdapter(adapter);
		
		for (int id : buttonIds) {
			findViewById(id).setOnClickListener(this);
		}
		
		if (type == 1) {
			payLayout.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.VISIBLE);
		}else {
			payLayout.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
		}
		
		// The balance shown comes from UserManager's stored value, not from the order reply.
		balanceText.setText(UserManager.getInstance().getBalance(this));
		loadOrderDetail();
	}
	
	/**
	 * Called by the error listener: replaces the loading view with the empty view.
	 */
	final void showEmptyView(){
		emptyView.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.GONE);
	}
	
	private void loadOrderDetail(){
		orderNum = getIntent().getStringExtra("orderNum");
		
		OrderDetailRequest request = new OrderDetailRequest();
		request.userId = UserManager.getInstance().getUserId(context);
		request.token = UserManager.getInstance().getToken(context);
		request.orderNum = orderNum;
		
		ApiClient.getInstance().postOrderDetail(request, new OrderDetailResponseListener(this), new OrderDetailErrorListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_alipay:
			alipayCheckBox.setChecked(true);
			balanceCheckBox.setChecked(false);
			payType = 0;
			break;
		case R.id.btn_balance:
			alipayCheckBox.setChecked(false);
			balanceCheckBox.setChecked(true);
			payType = 1;
			break;
		case R.id.btn_confirm_pay:
			// Sends the last payType chosen; OrderManager reports back to callbackHandler, which
			// OrderDetailPayCallback handles.
			OrderManager.getInstance().submitOrder1(this, orderNum, payType, totalPay, callbackHandler);
			break;
		}
	}
	
	/**
	 * Initialized with the instance, so it exists before onCreate and before any click can use it.
	 */
	private CallbackHandler callbackHandler = new CallbackHandler(new OrderDetailPayCallback(this));
	
	/**
	 * Called by OrderDetailPayCallback when the submit result still has an amount to pay; the
	 * Alipay result is posted to the same handler.
	 */
	final void startAlipayPay(String orderTitle,String orderDesc,String orderNums,String needPay){
		AlipayManager.getInstance().SDKPay(this, callbackHandler, orderTitle, orderDesc, orderNums, needPay);
	}
}
