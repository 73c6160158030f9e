/*
 * Order confirmation and payment screen for an exchange purchase. initViews reads the product,
 * price, count and order type from the intent, fills the summary views and computes the total. It
 * then picks either the address or the phone section, and either the normal or the flash-sale
 * (productType 3) payment layout. Tapping balance or Alipay sets payMethod, and confirm submits
 * the order through OrderManager.submitOrder2 with submitCallback. startAlipayPay sends its result
 * to the same callback, so PayResultHandler handles both.
 */
package com.yj.ecard.ui.activity.exchange;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yj.ecard.R;
import com.yj.ecard.business.alipay.AlipayManager;
import com.yj.ecard.business.order.OrderManager;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.model.AddressBean;
import com.yj.ecard.publics.util.CallbackHandler;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;
import com.yj.ecard.publics.util.ToastUtils;
import com.yj.ecard.ui.activity.base.BaseActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * <p>
 * 支付界面（兑换）
 * <p>
 *
 */
public class ExchangePayDetailActivity extends BaseActivity implements
		View.OnClickListener {
	/**productId*/
	private int productId;
	/**productType*/
	int productType;
	/**手机号布局*/
	private LinearLayout phoneLayout;
	/**地址布局*/
	private RelativeLayout addressLayout;
	/**手机号*/
	private EditText phoneNumEdit;
	/**count*/
	private int count = 1;
	/**payMethod*/
	private int payMethod = 1;
	/**title*/
	private String title = "";
	/** 产品名*/
	private String productTitle = "";
	/**string:comName*/
	private String comName;
	/**int orderType*/
	private int orderType;
	private String productDetail;
	/**totalAmount*/
	private float totalAmount;
	
	/** ImageView */
	private ImageView logoView;
	/** TextView */
	private TextView comNameText;
	/** TextView*/
	private TextView countText;
	/** 商品名 */
	private TextView productTitleView;
	/** 商家title */
	private TextView companyNameText;
	/** 单价TextView */
	private TextView priceText;
	/** 总价TextView */
	private TextView totalPriceText;
	/** TextView */
	private TextView freightText;
	/** 支付标签 */
	private TextView payLabelText;
	/** TextView */
	private TextView balanceText;
	/** TextView */
	private TextView contactNameText;
	/** TextView */
	private TextView contactPhoneText;
	/** TextView */
	private TextView contactAddressText;
	/** CheckBox */
	private CheckBox balanceCheck;
	/** CheckBox */
	private CheckBox alipayCheck;
	/** 秒杀专区已用 */
	private TextView balanceUsedText;
	/** 秒杀专区需付款 */
	private TextView needPayText;
	/** 秒杀专区应付总额 */
	private TextView totalPayText;
	
	/** 联系人姓名 */
	private String recipientName;
	/** 联系人电话 */
	private String recipientPhone;
	/** 联系人地址 */
	private String recipientAddress;
	
	/** 按钮id */
	private static final int[] buttonIds = { R.id.btn_confirm_pay, R.id.btn_balance, R.id.btn_alipay };
	/** submitCallback */
	private CallbackHandler submitCallback = new CallbackHandler(new PayResultHandler(this));
	/**
	 * The pattern gives at least one integer digit and exactly two decimals, so 0.5 prints as
	 * 0.50. Rounding uses DecimalFormat's default HALF_EVEN, so 2 × 0.0625 = 0.125 prints as 0.12,
	 * not 0.13.
	 */
	DecimalFormat priceFormat = new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US));
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_exchange_pay_detail);
		initViews();
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		// Defaults when an extra is missing: productId 0, productType 1, count 1, price 0 and
		// order type 1. The string extras come back null.
		productId = getIntent().getIntExtra("productId",0);
		productType = getIntent().getIntExtra("productType",1);
		count = getIntent().getIntExtra("count", 1);
		float price = getIntent().getFloatExtra("price", 0);
		title = getIntent().getStringExtra("title");
		productTitle = title;
		String logo = getIntent().getStringExtra("logo");
		comName = getIntent().getStringExtra("comName");
		String companyName = getIntent().getStringExtra("companyName");
		// The "type" extra becomes orderType, which is separate from productType.
		orderType = getIntent().getIntExtra("type",1);
		
		phoneNumEdit = (EditText)findViewById(R.id.et_phone_num);
		addressLayout = (RelativeLayout)findViewById(R.id.ll_address_layout);
		phoneLayout = (LinearLayout)findViewById(R.id.ll_phone_layout);

		// Only type 1 shows the address block; every other value shows the phone-number input
		// instead.
		if(orderType == 1){
			addressLayout.setVisibility(View.VISIBLE);
			phoneLayout.setVisibility(View.GONE);
		} else {
			addressLayout.setVisibility(View.GONE);
			phoneLayout.setVisibility(View.VISIBLE);
		}
		
		countText = (TextView) findViewById(R.id.tv_count);
		
		payLabelText = (TextView) findViewById(R.id.tv_pay_label);
		logoView = (ImageView) findViewById(R.id.iv_product_logo);
		productTitleView = (TextView) findViewById(R.id.tv_product_title);
		companyNameText = (TextView) findViewById(R.id.tv_company_name);
		
		comNameText = (TextView)findViewById(R.id.tv_product_comName);
		priceText = (TextView) findViewById(R.id.tv_product_price);
		totalPriceText = (TextView) findViewById(R.id.tv_total_price);
		freightText = (TextView) findViewById(R.id.tv_freight_dis);
		String freightDis = getIntent().getStringExtra("freightDis");
		// An empty or missing freight note hides the view but keeps its space, because an
		// INVISIBLE view still takes part in layout.
		if(TextUtils.isEmpty(freightDis)) {
			freightText.setVisibility(View.INVISIBLE);
		}else {
			freightText.setText(freightDis);
		}
		
		productTitleView.setText(title);
		// The unit price uses float's own text, not priceFormat, so 1.5f shows as ￥1.5 and 2f as
		// ￥2.0.
		priceText.setText("￥" + price);
		if(!TextUtils.isEmpty(comName)){
			// A spec of Red displays as 规格：'Red', with the quotes.
			comNameText.setText("规格：'"+ comName+"'");
		} else {
			comNameText.setText("");
		}
		// Without a companyName extra, a fixed sample merchant name is shown.
		if(TextUtils.isEmpty(companyName)){
			companyNameText.setText("示例商家");
		}else {
			companyNameText.setText(companyName);
		}
		
		countText.setText("x" + count);
		
		ImageLoader.displayImage(this, ImageSource.NETWORK, logo,
				R.drawable.icon_default_background_150x150,
				R.drawable.icon_default_background_150x150, logoView);
		
		// The total is rounded to two decimals through the formatter, then parsed back, so the
		// amount sent with the order matches the amount shown. For example, 3 × 1.1f displays as
		// 3.30 and is sent as 3.3. The formatter keeps a point as the decimal separator in every
		// locale, so the parse reads back what it wrote.
		totalAmount = Float.parseFloat(priceFormat.format(count*price));
		// This summary line is replaced further down for productType 3.
		totalPriceText.setText("共" + count + "件商品，合计：￥" + priceFormat.format(count*price));
		
		balanceText = (TextView) findViewById(R.id.tv_balance);
		balanceText.setText(UserManager.getInstance().getBalance(this));
		
		balanceCheck = (CheckBox) findViewById(R.id.cb_balance);
		alipayCheck = (CheckBox) findViewById(R.id.cb_alipay);

		contactNameText = (TextView) findViewById(R.id.tv_contact_name);
		contactPhoneText = (TextView) findViewById(R.id.tv_contact_phone);
		contactAddressText = (TextView) findViewById(R.id.tv_contact_address);
		
		// Without an addressBean extra, the contact views keep their layout text and the three
		// recipient fields stay null. Those nulls are then passed to submitOrder2.
		AddressBean addressBean = (AddressBean) getIntent().getSerializableExtra("addressBean");
		if(addressBean != null) {
			contactNameText.setText("姓名：" + addressBean.recName);
			contactPhoneText.setText("" + addressBean.recPhone);
			contactAddressText.setText("" + addressBean.address);
			recipientName = addressBean.recName;
			recipientAddress = addressBean.address;
			recipientPhone = addressBean.recPhone;
		}
		
		// Flash-sale products hide the balance button and show the used balance and remaining
		// amount from the needPay and balanceUsed extras. The checkboxes are not reset here, so
		// payMethod stays 1 unless Alipay is tapped.
		if(productType == 3) {
			findViewById(R.id.btn_balance).setVisibility(View.GONE);
			findViewById(R.id.ll_seckill_layout).setVisibility(View.VISIBLE);
			needPayText = (TextView) findViewById(R.id.tv_need_pay);
			balanceUsedText = (TextView) findViewById(R.id.tv_balance_used);
			float needPay = getIntent().getFloatExtra("needPay", 0);
			float balanceUsed = getIntent().getFloatExtra("balanceUsed", 0);
			// needPay and balanceUsed are shown unformatted, so 4.5f appears as ￥4.5.
			needPayText.setText("￥" + needPay);
			balanceUsedText.setText("￥" + balanceUsed);
			
			payLabelText.setText("应付总金额：");
			totalPayText = (TextView) findViewById(R.id.tv_total_pay);
			// The full count × price is shown as the total payable, and the bottom line shows
			// needPay. totalAmount, which is sent with the order, is still the full amount. For
			// example, 2 × 10.0 with needPay 4.5 shows ￥20.00 and 还需付：￥4.50, and sends 20.0.
			totalPayText.setText("￥" + priceFormat.format(count*price));
			
			totalPriceText.setText("还需付：￥" + priceFormat.format(needPay));
		} else {
			// Other products start with balance selected, which matches the initial payMethod of
			// 1.
			alipayCheck.setChecked(false);
			balanceCheck.setChecked(true);
			payMethod = 1;
			
			findViewById(R.id.btn_balance).setVisibility(View.VISIBLE);
			findViewById(R.id.ll_seckill_layout).setVisibility(View.GONE);
			payLabelText.setText("支付方式");
		}
		
		// btn_balance stays registered even when it is hidden for productType 3, but a GONE view
		// receives no taps.
		for (int viewId : buttonIds) {
			findViewById(viewId).setOnClickListener(this);
		}
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// payMethod 1 means balance and 0 means Alipay. These two buttons drive the two checkboxes
		// as one radio pair.
		case R.id.btn_balance:
			alipayCheck.setChecked(false);
			balanceCheck.setChecked(true);
			payMethod = 1;
			break;
		case R.id.btn_alipay:
			alipayCheck.setChecked(true);
			balanceCheck.setChecked(false);
			payMethod = 0;
			break;
		case R.id.btn_confirm_pay:
			String receiptPhoneNum = null;
			// Only orderType 2 reads and requires the recharge phone. An empty entry shows a
			// toast, and the break leaves the switch without submitting. For other types
			// receiptPhoneNum stays null.
			if(orderType == 2) {
				receiptPhoneNum = phoneNumEdit.getText().toString();
				if(TextUtils.isEmpty(receiptPhoneNum)) {
					ToastUtils.showToast(context, "请输入充值手机号", Toast.LENGTH_LONG);
					break;
				}
			}
			// Every confirm tap that passes the check calls submitOrder2 again, and its result
			// goes to PayResultHandler through submitCallback.
			OrderManager.getInstance().submitOrder2(this, productType, productId, payMethod, count, totalAmount, recipientName, recipientAddress, recipientPhone, "", comName, receiptPhoneNum, submitCallback);
			break;
		default:
			break;
		}
	}

	/**
	 * 支付宝支付
	 */
	final void startAlipayPay(String subject, String body, String orderNum, String price) {
		// Package-private so code in this package can start the Alipay SDK payment with this
		// activity. The outcome goes to the same submitCallback as the order submission.
		AlipayManager.getInstance().SDKPay(this, submitCallback, subject, body, orderNum, price);
	}
	
}
