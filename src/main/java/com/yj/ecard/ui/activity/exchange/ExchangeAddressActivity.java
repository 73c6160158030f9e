/*
 * Collects a delivery address for an exchanged item and submits it. The item id comes from the
 * "id" extra. The confirm button checks four trimmed fields and, once all are filled, signs and
 * posts them through ExchangeTabManager, with the reply going to AddressResponseHandler through
 * submitCallback. Cancel just closes the screen.
 */
package com.yj.ecard.ui.activity.exchange;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.yj.ecard.R;
import com.yj.ecard.business.main.ExchangeTabManager;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.util.CallbackHandler;
import com.yj.ecard.publics.util.DialogUtil;
import com.yj.ecard.publics.util.DigestUtils;
import com.yj.ecard.publics.util.ToastUtils;
import com.yj.ecard.ui.activity.base.BaseActivity;

/**
 * 收货地址填写界面
 *
 */
public class ExchangeAddressActivity extends BaseActivity implements View.OnClickListener {
	/** 条目id */
	private int itemId;
	/** 地址输入框 */
	private EditText addressEdit;
	/** 邮编输入框 */
	private EditText postalCodeEdit;
	/** 姓名输入框 */
	private EditText nameEdit;
	/** 收货人电话*/
	private EditText phoneEdit;
	/** 按钮id */
	private final int[] buttonIds = { R.id.btn_cancel,R.id.btn_confirm };
	/**submitCallback*/
	private CallbackHandler submitCallback = new CallbackHandler(
			new AddressResponseHandler(this));

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_exchange_address);
		initViews();
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		// A missing "id" extra gives 0, which is then sent as the item id and also folded into the
		// signature.
		itemId = getIntent().getIntExtra("id", 0);
		addressEdit = (EditText)findViewById(R.id.et_address);
		postalCodeEdit = (EditText)findViewById(R.id.et_postalcode);
		nameEdit = (EditText)findViewById(R.id.et_name);
		phoneEdit = (EditText)findViewById(R.id.et_phone);

		// Both buttons share this activity as their listener; onClick tells them apart by view id.
		for (int viewId : buttonIds) {
			findViewById(viewId).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_confirm:
			submitAddress();
			break;
		case R.id.btn_cancel:
			finish();
			break;
		}
	}

	
	/**
	 * 提交地址
	 */
	private void submitAddress() {
		String address = addressEdit.getText().toString().trim();
		String postalCode = postalCodeEdit.getText().toString().trim();
		String name = nameEdit.getText().toString().trim();
		String phone = phoneEdit.getText().toString().trim();
		
		// Fields are checked in screen order, and only the first empty one is reported. Trimming
		// means whitespace-only input counts as empty.
		if (TextUtils.isEmpty(address)) {
			ToastUtils.showToast(context, R.string.collect_address_hint, Toast.LENGTH_SHORT);
		}else if(TextUtils.isEmpty(postalCode)) {
			ToastUtils.showToast(context, R.string.postalcode_hint, Toast.LENGTH_SHORT);
		}else if(TextUtils.isEmpty(name)) {
			ToastUtils.showToast(context, R.string.collect_name_hint, Toast.LENGTH_SHORT);
		}else if(TextUtils.isEmpty(phone)) {
			ToastUtils.showToast(context, R.string.collect_phone_hint, Toast.LENGTH_SHORT);
		}else {
			DialogUtil.showLoading(this);
			String tkey = DialogUtil.getTkey(context);
			
	        int userId = UserManager.getInstance().getUserId(context);  
	        // This is plain string concatenation, so the numbers are appended as decimal text:
	        // tkey "abc", userId 7, itemId 12 and name "Li" hash the string "abc712Li".
	        String sign = DigestUtils.shortHash(tkey + userId + itemId + name);
			
			ExchangeTabManager.getInstance().postExchangeAddressData(context, submitCallback, itemId, name, phone, address, postalCode, sign);
		}
	}
}
