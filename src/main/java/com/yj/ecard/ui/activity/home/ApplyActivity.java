/*
 * Runs the shop application form: the user fills five text fields, picks three images, and submits
 * everything in one request. On create it binds the views, routes the three image taps and the
 * submit button to onClick, and asks the server for earlier application info. Each image tap opens
 * SelectPicPopupWindow for a result, and onActivityResult stores the returned file path and
 * previews it. submitApply reads those stored paths together with the trimmed text, checks them in
 * a fixed order, Base64-encodes the image files, and posts the request with the user's id and
 * token.
 */
package com.yj.ecard.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.yj.ecard.R;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.http.request.ApiClient;
import com.yj.ecard.publics.http.model.ApplyInfoRequest;
import com.yj.ecard.publics.http.model.ApplyRequest;
import com.yj.ecard.publics.utils.Base64Util;
import com.yj.ecard.publics.util.DialogUtil;
import com.yj.ecard.publics.util.FileUtils;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;
import com.yj.ecard.publics.util.ToastUtils;
import com.yj.ecard.ui.activity.base.BaseActivity;
import com.yj.ecard.ui.activity.photo.SelectPicPopupWindow;

public class ApplyActivity extends BaseActivity implements View.OnClickListener {

	private static final int REQUEST_PIC1 = 1001;
	private static final int REQUEST_PIC2 = 1002;
	private static final int REQUEST_PIC3 = 1003;

	/**
	 * One listener covers all four views; onClick tells them apart by view id, so a view added
	 * here also needs a case there.
	 */
	private static final int[] picAndSubmitIds = { R.id.iv_image1, R.id.iv_image2, R.id.iv_image3, R.id.btn_submit, };

	View loadingLayout;

	TextView warningText;
	ImageView frontImage, backImage, licenseImage;

	EditText shopNameEdit, contactNameEdit, contactPhoneEdit, shopAddressEdit, sortNameEdit;

	private String frontPath, backPath, licensePath;
	private String shopName, contactName, contactPhone, shopAddress, sortName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.act_apply);

		initViews();
	}

	private void initViews() {

		loadingLayout = findViewById(R.id.l_loading_rl);

		warningText = (TextView) findViewById(R.id.tv_warning);
		warningText.setText("请按要求填写或上传，避免审核不通过再次提交！");

		frontImage = (ImageView) findViewById(R.id.iv_image1);
		backImage = (ImageView) findViewById(R.id.iv_image2);
		licenseImage = (ImageView) findViewById(R.id.iv_image3);

		shopNameEdit = (EditText) findViewById(R.id.et_shop_name);
		contactNameEdit = (EditText) findViewById(R.id.et_contact_name);
		contactPhoneEdit = (EditText) findViewById(R.id.et_contact_phone);
		shopAddressEdit = (EditText) findViewById(R.id.et_shop_address);
		sortNameEdit = (EditText) findViewById(R.id.et_sort_name);

		for (int id : picAndSubmitIds) {
			findViewById(id).setOnClickListener(this);
		}

		loadApplyInfo();
	}

	@Override
	public void onClick(View v) {

		// One picker intent serves all three image taps; only the request code differs, so
		// onActivityResult knows which slot to fill.
		Intent intent = new Intent(this, SelectPicPopupWindow.class);

		switch (v.getId()) {
		case R.id.iv_image1:
			startActivityForResult(intent, REQUEST_PIC1);
			break;
		case R.id.iv_image2:
			startActivityForResult(intent, REQUEST_PIC2);
			break;
		case R.id.iv_image3:
			startActivityForResult(intent, REQUEST_PIC3);
			break;
		case R.id.btn_submit:
			submitApply();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// A cancelled or data-less pick changes nothing, so an earlier chosen path and its preview
		// stay in place.
		if (RESULT_OK == resultCode && data != null) {

			switch (requestCode) {
			case REQUEST_PIC1:
				// The picker returns its file path under the "imagePath" extra; this field is what
				// submitApply later checks and reads.
				frontPath = data.getStringExtra("imagePath");
				ImageLoader.displayImage(context, ImageSource.LOCALPIC, frontPath, R.drawable.ic_pic_tip1, R.drawable.ic_pic_tip1, frontImage);
				break;

			case REQUEST_PIC2:
				backPath = data.getStringExtra("imagePath");
				ImageLoader.displayImage(context, ImageSource.LOCALPIC, backPath, R.drawable.ic_pic_tip2, R.drawable.ic_pic_tip2, backImage);
				break;

			case REQUEST_PIC3:
				licensePath = data.getStringExtra("imagePath");
				ImageLoader.displayImage(context, ImageSource.LOCALPIC, licensePath, R.drawable.ic_pic_tip3, R.drawable.ic_pic_tip3, licenseImage);
				break;
			}
		}
	}

	/**
	 * Text fields are trimmed, so input of only spaces counts as empty. Checks run in order (shop
	 * name, contact, phone, address, category, front image, back image, license) and the first one
	 * that fails shows its toast and stops. For example, with all text filled and only the back
	 * image missing, the back-image toast shows and no request is sent.
	 */
	private void submitApply() {
		shopName = shopNameEdit.getText().toString().trim();
		contactName = contactNameEdit.getText().toString().trim();
		contactPhone = contactPhoneEdit.getText().toString().trim();
		shopAddress = shopAddressEdit.getText().toString().trim();
		sortName = sortNameEdit.getText().toString().trim();

		if (TextUtils.isEmpty(shopName)) {
			ToastUtils.showToast(context, "请输入门店名称.", Toast.LENGTH_SHORT);
		} else if (TextUtils.isEmpty(contactName)) {
			ToastUtils.showToast(context, "请输入联系人姓名.", Toast.LENGTH_SHORT);
		} else if (TextUtils.isEmpty(contactPhone)) {
			ToastUtils.showToast(context, "请输入联系人电话.", Toast.LENGTH_SHORT);
		} else if (TextUtils.isEmpty(shopAddress)) {
			ToastUtils.showToast(context, "请输入门店详细地址.", Toast.LENGTH_SHORT);
		} else if (TextUtils.isEmpty(sortName)) {
			ToastUtils.showToast(context, "请输入经营品类.", Toast.LENGTH_SHORT);
		} else if (TextUtils.isEmpty(frontPath)) {
			ToastUtils.showToast(context, "请选择身份证正面照", Toast.LENGTH_SHORT);
		} else if (TextUtils.isEmpty(backPath)) {
			ToastUtils.showToast(context, "请选择身份证反面照", Toast.LENGTH_SHORT);
		} else if (TextUtils.isEmpty(licensePath)) {
			ToastUtils.showToast(context, "请上传营业执照", Toast.LENGTH_SHORT);
		} else {

			// The loading dialog opens only after every check has passed.
			DialogUtil.showLoading(this);

			ApplyRequest request = new ApplyRequest();
			// Identity comes from UserManager, not from the form.
			request.userId = UserManager.getInstance().getUserId(context);
			request.token = UserManager.getInstance().getToken(context);

			request.shopName = shopName;
			request.contact = contactName;
			request.phone = contactPhone;
			request.address = shopAddress;
			request.sortName = sortName;

			try {
				// Each selected file is read in full and sent as Base64 text, in order: front,
				// back, license.
				request.cardPositive = Base64Util.encode(FileUtils.readFileStream(frontPath));
				request.cardOpposite = Base64Util.encode(FileUtils.readFileStream(backPath));
				request.shopLicense = Base64Util.encode(FileUtils.readFileStream(licensePath));
			} catch (Exception e) {
			}

			// The outcome goes to ApplyResponseListener and ApplyErrorToastListener, each holding
			// this activity.
			ApiClient.getInstance().postApplyShop(request, new ApplyResponseListener(this), new ApplyErrorToastListener(this));
		}
	}

	/**
	 * Called once from initViews to fetch what the server already holds for this user, using a
	 * different pair of listeners from submitApply.
	 */
	private void loadApplyInfo() {

		ApplyInfoRequest request = new ApplyInfoRequest();
		request.userId = UserManager.getInstance().getUserId(this);
		request.token = UserManager.getInstance().getToken(this);

		ApiClient.getInstance().postApplyInfo(request, new ApplyResponseListener2(this), new ApplyErrorHideListener(this));
	}
}
