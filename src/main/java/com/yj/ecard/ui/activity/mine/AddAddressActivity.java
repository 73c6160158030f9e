/*
 * Lets the user enter a new delivery address or edit one, then sends it through AddressManager. An
 * intent id of -1, or no id, means add mode. Any other id means edit mode, where the form, the
 * default flag and the province, city and county ids come from the intent extras. The region is
 * picked in CityListActivity, and its result fills the region text and ids. Saving checks the four
 * fields in order, then calls AddAddress or updateAddress with addressHandler, whose
 * AddAddressCallback closes the screen on success.
 */
package com.yj.ecard.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.yj.ecard.R;
import com.yj.ecard.business.mine.AddressManager;
import com.yj.ecard.publics.util.CallbackHandler;
import com.yj.ecard.publics.util.ToastUtils;
import com.yj.ecard.ui.activity.main.CityListActivity;

/**
 * 添加地址
 */

public class AddAddressActivity extends Activity implements View.OnClickListener {

	private TextView cityText; // 城市
	private EditText nameEdit, phoneEdit, addressEdit;
	private ImageView switchImage;
	/**
	 * isDefault is 1 for the default address and 0 otherwise; it starts at 1, so a new address is
	 * the default unless the switch is turned off. The region ids stay 0 until an edit intent or a
	 * city pick sets them.
	 */
	private int isDefault = 1, addressId, provinceId, cityId, countyId;
	private String name, phone, city, address, provinceName, cityName, countyName;

	private final int[] clickIds = { R.id.btn_state,
			R.id.btn_back, R.id.btn_right, R.id.tv_city };

	/**
	 * Built at construction, before onCreate, so it exists when save is tapped; its callback reads
	 * isFirstSettings back from this activity.
	 */
	private CallbackHandler addressHandler = new CallbackHandler(new AddAddressCallback(this));

	/**
	 * Set from the intent in initViews and package-visible because AddAddressCallback uses it to
	 * choose the result extra.
	 */
	boolean isFirstSettings;

	private static final int REQUEST_CODE_CITY = 1002;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_add_address);
		initTitleBar();
		initViews();
	}

	private void initTitleBar() {
		((TextView) findViewById(R.id.tv_title)).setText("添加地址");
		Button saveBtn = (Button) findViewById(R.id.btn_right);
		saveBtn.setText("保存");

		saveBtn.setVisibility(View.VISIBLE);
	}

	private void initViews() {
		isFirstSettings = getIntent().getBooleanExtra("isFirstSettings", false);

		nameEdit = (EditText) findViewById(R.id.et_name);
		cityText = (TextView) findViewById(R.id.tv_city);
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		addressEdit = (EditText) findViewById(R.id.et_address);
		switchImage = (ImageView) findViewById(R.id.iv_switch);

		// -1 marks add mode, and save checks the same value to choose between adding and updating.
		addressId = getIntent().getIntExtra("id", -1);

		if (addressId != -1) {
			((TextView) findViewById(R.id.tv_title)).setText("修改地址");
			nameEdit.setText(getIntent().getStringExtra("name"));
			phoneEdit.setText(getIntent().getStringExtra("phone"));
			addressEdit.setText(getIntent().getStringExtra("address"));

			isDefault = getIntent().getIntExtra("isDefault", 1);

			provinceId = getIntent().getIntExtra("provinceId", 0);

			cityId = getIntent().getIntExtra("cityId", 0);

			countyId = getIntent().getIntExtra("countyId", 0);

			provinceName = getIntent().getStringExtra("provinceName");

			cityName = getIntent().getStringExtra("cityName");

			countyName = getIntent().getStringExtra("countyName");

			cityText.setText(provinceName + " " + cityName + " " + countyName);
		}

		// Runs in both modes so the icon matches isDefault: 1 shows the open icon, any other value
		// the closed one.
		if (isDefault == 1) {
			switchImage.setBackgroundResource(R.drawable.setting_open);
		} else {
			switchImage.setBackgroundResource(R.drawable.setting_close);
		}

		for (int clickId : clickIds) {
			findViewById(clickId).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_city: {
				// 选择城市
				startActivityForResult(new Intent(this, CityListActivity.class),
					REQUEST_CODE_CITY);
				break;
			}
			case R.id.btn_state: {
				// Flips the flag and its icon together, e.g. 1 becomes 0 with the closed icon; the
				// value is only sent on save.
				if (isDefault == 1) {
					isDefault = 0;
					switchImage.setBackgroundResource(R.drawable.setting_close);
				} else {
					isDefault = 1;
					switchImage.setBackgroundResource(R.drawable.setting_open);
				}
				break;
			}
			case R.id.btn_back:
				finish();
				break;
			case R.id.btn_right: {
				name = nameEdit.getText().toString();
				phone = phoneEdit.getText().toString();
				city = cityText.getText().toString();
				address = addressEdit.getText().toString();

				// Checked in the order name, phone, region, address; only the first empty one is
				// reported and nothing is sent. The region check reads the shown text, not the
				// ids.
				if (TextUtils.isEmpty(name)) {
					ToastUtils.showToast(this, R.string.name_tips, Toast.LENGTH_SHORT);
				} else if (TextUtils.isEmpty(phone)) {
					ToastUtils.showToast(this, R.string.phone_tips, Toast.LENGTH_SHORT);
				} else if (TextUtils.isEmpty(city)) {
					ToastUtils.showToast(this, R.string.city_tips, Toast.LENGTH_SHORT);
				} else if (TextUtils.isEmpty(address)) {
					ToastUtils.showToast(this, R.string.address_tips, Toast.LENGTH_SHORT);
				} else {
					if (addressId == -1) {
						AddressManager.getInstance().AddAddress(this,
							addressHandler, name, phone, address, isDefault, provinceId, cityId, countyId);
					} else {
						AddressManager.getInstance().updateAddress(this, addressHandler, addressId,
							name, phone, address, isDefault, provinceId, cityId, countyId);
					}
				}
				break;
			}
			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
		Intent data) {

		// Any non-null result for the city request replaces the region text and ids; a missing id
		// extra becomes 0.
		if (data != null) {
			switch (requestCode) {
			case REQUEST_CODE_CITY:
				cityText.setText(data.getStringExtra("provinceName") + " "
					+ data.getStringExtra("cityName") + " " + data.getStringExtra("countyName"));
				provinceId = data.getIntExtra("provinceId", 0);
				cityId = data.getIntExtra("cityId", 0);
				countyId = data.getIntExtra("countyId", 0);
				break;
			default:
				break;
			}
		}
	}

}
