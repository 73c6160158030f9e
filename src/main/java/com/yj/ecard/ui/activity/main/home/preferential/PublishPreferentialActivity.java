/*
 * Form for publishing a preferential item. The take-picture button opens SelectPicPopupWindow, and
 * onResume reads the crop-image path stored in CommonManager, keeps it as picPath and previews it.
 * The publish button checks that content, title, phone and address are filled in. It then sends
 * them with the user name and the picture's file name and bytes. PublishResponseListener or
 * PublishErrorListener then closes the loading dialog and reports the outcome.
 */
package com.yj.ecard.ui.activity.main.home.preferential;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.yj.ecard.R;
import com.yj.ecard.business.common.CommonManager;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.util.DialogUtil;
import com.yj.ecard.publics.util.FileUtils;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;
import com.yj.ecard.publics.util.ToastUtils;
import com.yj.ecard.publics.http.model.request.PublishPreferentialRequest;
import com.yj.ecard.publics.http.request.ApiClient;
import com.yj.ecard.ui.activity.base.BaseActivity;
import com.yj.ecard.ui.activity.photo.SelectPicPopupWindow;

import java.io.File;

/**
 * 发布优惠信息
 */
public class PublishPreferentialActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Both buttons share this activity's onClick, which dispatches on the view id.
	 */
	private final int[] buttonIds = new int[] { R.id.btn_take_picture, R.id.btn_pubilsh };

	private EditText titleEdit;
	private EditText contentEdit;
	private EditText phoneEdit;
	private EditText addressEdit;
	private ImageView cropPicView;
	private String picPath;
	
	private String title;
	private String content;
	private String phone;
	private String address;
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_publish_preferential);
		// Stores an empty crop path before any picture is chosen; onResume reads this stored value
		// back.
		CommonManager.getInstance().setCropImagePath(context, "");
		initViews();
		CommonManager.getInstance().setRatio_1_1(context, false);
	}

	@Override
	protected void onResume() {
		// Runs after onCreate and again on return from the picture picker, so picPath is re-read
		// from the stored crop path on every resume.
		super.onResume();
		if (cropPicView != null) {
			String path = CommonManager.getInstance().getCropImagePath(context);
			picPath = path;
			ImageLoader.displayImage(context, ImageSource.LOCALPIC, path, android.R.color.transparent,
					android.R.color.transparent, cropPicView);
		}
	}

	private void initViews() {
		cropPicView = (ImageView) findViewById(R.id.iv_crop_picture);
		titleEdit = (EditText) findViewById(R.id.et_title);
		contentEdit = (EditText) findViewById(R.id.et_content);
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		addressEdit = (EditText) findViewById(R.id.et_address);
		for (int id : buttonIds) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_take_picture:
			// Hides the keyboard before the picker window opens over the form.
			DialogUtil.hideSoftInput(this);
			startActivity(new Intent(context, SelectPicPopupWindow.class));
			break;
		case R.id.btn_pubilsh:
			validateInput();
			break;
		default:
			break;
		}
	}

	private void validateInput() {
		// Values are trimmed, so input made only of spaces counts as empty.
		title = titleEdit.getText().toString().trim();
		content = contentEdit.getText().toString().trim();
		phone = phoneEdit.getText().toString().trim();
		address = addressEdit.getText().toString().trim();
		
		// Checks run in this order and only the first empty field is reported; with both content
		// and title empty, only the content tip shows. The picture is not checked here.
		if (TextUtils.isEmpty(content)) {
			ToastUtils.showToast(context, R.string.publish_content_tips,
					Toast.LENGTH_SHORT);
		} else if (TextUtils.isEmpty(title)) {
			ToastUtils.showToast(context, R.string.publish_title_hint,
					Toast.LENGTH_SHORT);
		} else if (TextUtils.isEmpty(phone)) {
			ToastUtils.showToast(context, R.string.publish_phone_hint,
					Toast.LENGTH_SHORT);
		} else if (TextUtils.isEmpty(address)) {
			ToastUtils.showToast(context, R.string.publish_address_hint,
					Toast.LENGTH_SHORT);
		} else {
			publish();
		}
	}

	private void publish() {
		// The dialog stays up until one of the two listeners dismisses it.
		DialogUtil.showLoading(this);
		
		PublishPreferentialRequest request = new PublishPreferentialRequest();
		request.setUserName(UserManager.getInstance().getUserName(context));
		request.setTitle(title);
		request.setContent(content);
		request.setAddress(address);
		request.setPhone(phone);
		// Only the last path segment is sent as the name; for example, a/b/pic.jpg gives pic.jpg.
		request.setPicName(new File(picPath).getName());
		request.setPicStream(FileUtils.readFileStream(picPath));
		ApiClient.getInstance().postPreferential(request, new PublishResponseListener(this),
				new PublishErrorListener(this));
	}
}
