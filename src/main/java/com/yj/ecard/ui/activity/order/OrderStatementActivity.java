/*
 * Confirms an order before payment. It shows the address, amounts and product groups from the
 * OrderStatementResponse.ResponseData passed in the intent, lets the user pick another address,
 * and submits. The address picker's result replaces orderData's address. Submitting goes through
 * OrderManager, and both its result and the later Alipay result arrive at
 * OrderStatementPayCallback via callbackHandler.
 */
package com.yj.ecard.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.business.alipay.AlipayManager;
import com.yj.ecard.business.order.OrderManager;
import com.yj.ecard.publics.http.model.OrderStatementResponse;
import com.yj.ecard.publics.model.AddressBean;
import com.yj.ecard.publics.util.CallbackHandler;
import com.yj.ecard.ui.activity.base.BaseActivity;
import com.yj.ecard.ui.activity.mine.AddressListActivity;
import com.yj.ecard.ui.adapter.OrderGroupAdapter;
import com.yj.ecard.ui.views.custom.ShowAllListView;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 
 * Class: OrderStatementActivity 
 * PackAge: com.yj.ecard.ui.activity.order 
 * Function:订单确认
 */
public class OrderStatementActivity extends BaseActivity implements View.OnClickListener{
	private static final int[] buttonIds = new int[] {
		R.id.btn_select_address,R.id.btn_submit
	};
	
	/**
	 * Request code for the address list, matched in onActivityResult.
	 */
	private static final int REQUEST_CODE_ADDRESS = 1003;
	
	private TextView recNameText;	//姓名
	private TextView recPhoneText;	//联系方式
	private TextView addressText;	//地址
	
	private TextView totalPriceText;	//商品总价
	private TextView totalPayText;		//总付款
	private TextView balanceUsedText;	//已用钱赛
	private TextView needPayText;		//还需付款
	
	/**
	 * Always two decimals and at least one integer digit: 12.5 gives "12.50" and 0.5 gives "0.50".
	 */
	private DecimalFormat priceFormat = new DecimalFormat("######0.00");
	
	private ShowAllListView listView;
	private OrderGroupAdapter adapter;
	
	private OrderStatementResponse.ResponseData orderData;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_order_statement);
		
		initViews();
	}
	
	private void initViews(){
		// The "ResponseData" extra is required: without it, orderData is null and the next line
		// throws NullPointerException. Its addressInfo must be non-null too.
		orderData = (OrderStatementResponse.ResponseData) getIntent().getSerializableExtra("ResponseData");
		AddressBean address = orderData.addressInfo;	
	
		
		recNameText = (TextView) findViewById(R.id.tv_name);
		recPhoneText = (TextView) findViewById(R.id.tv_phone);
		addressText = (TextView) findViewById(R.id.tv_address);
		
		totalPriceText = (TextView) findViewById(R.id.tv_total_price);
		totalPayText = (TextView) findViewById(R.id.tv_total_pay);
		
		recNameText.setText("收货人："+address.recName);
		recPhoneText.setText(address.recPhone);
		addressText.setText("收货地址："+address.address);
		
		// Only these two amounts go through priceFormat; the two set below show the raw values.
		totalPayText.setText("￥"+priceFormat.format(orderData.allPrice));
		totalPriceText.setText("还需付："+"￥"+priceFormat.format(orderData.needPay));
		
		balanceUsedText = (TextView) findViewById(R.id.tv_balance_used);
		needPayText = (TextView) findViewById(R.id.tv_need_pay);
		
		balanceUsedText.setText("￥"+orderData.cashAmont);
		needPayText.setText("￥"+orderData.needPay);
		
		List<OrderStatementResponse.ProductGroupInfo> groups = orderData.productGroup;
		// Without product groups, the list view gets no adapter.
		if(groups != null){
			listView = (ShowAllListView) findViewById(R.id.lv_order_statement);
			adapter = new OrderGroupAdapter(this);
			listView.setAdapter(adapter);
			adapter.setItems(groups);
		}
		
		for (int id : buttonIds) {
			findViewById(id).setOnClickListener(this);
		}
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_select_address:
			// The chosen address comes back in onActivityResult under REQUEST_CODE_ADDRESS.
			startActivityForResult(new Intent(this, AddressListActivity.class).putExtra("fromOrderStatement", true), REQUEST_CODE_ADDRESS);
			break;
		case R.id.btn_submit:
			if (orderData != null) {
				OrderManager.getInstance().submitOrder(this,orderData,callbackHandler);
			}
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result code is not checked; any returned intent with this request code is read as a
		// chosen address under "addressBean".
		if (data != null) {
			switch (requestCode) {
			case REQUEST_CODE_ADDRESS:
				AddressBean address = (AddressBean) data.getSerializableExtra("addressBean");	
				// Stored in orderData, so the next submit passes the new address along with the
				// order.
				orderData.addressInfo = address;
				recNameText.setText("收货人："+address.recName);
				recPhoneText.setText(address.recPhone);
				// Unlike initViews, this shows the province, city and county before the street
				// address.
				addressText.setText("收货地址："+address.provinceName+address.cityName+address.countyName+address.address);
				break;
			}
		}
	}
	
	/**
	 * Created with the instance, before onCreate, so submit and Alipay results always have a
	 * handler to reach.
	 */
	private CallbackHandler callbackHandler = new CallbackHandler(new OrderStatementPayCallback(this));
	
	/**
	 * Called by OrderStatementPayCallback with the submitted order's titles, numbers and amount.
	 */
	final void startAlipayPay(String orderTitles,String orderSubTitles,String orderNums,String needPay){
		AlipayManager.getInstance().SDKPay(this, callbackHandler, orderTitles, orderSubTitles, orderNums, needPay);
	}
}
