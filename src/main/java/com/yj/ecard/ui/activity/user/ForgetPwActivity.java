/*
 * First step of password recovery: the user enters a phone number and asks for a validation code.
 * The button goes through ForgetPwClickListener to requestValidateCode, and UserManager answers
 * through forgetPwHandler. ForgetPwHandlerCallback then reads phoneNumber back from this activity
 * to save it and open ResetPwActivity.
 */
package com.yj.ecard.ui.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.yj.ecard.R;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.util.CallbackHandler;
import com.yj.ecard.publics.util.DialogUtil;
import com.yj.ecard.publics.util.ToastUtils;
import com.yj.ecard.ui.activity.base.BaseActivity;

/**
 * @description: 忘记密码
 */
public class ForgetPwActivity extends BaseActivity {
    /**
     * Package-visible so the handler callback can store the exact number that was sent as the user
     * name.
     */
    String phoneNumber;
    private EditText phoneInput;
    private CallbackHandler forgetPwHandler = new CallbackHandler(new ForgetPwHandlerCallback(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_forget_password);
        // Prepares the loading dialog that requestValidateCode shows and the callback dismisses.
        DialogUtil.init(this);
        initViews();
    }

    private void initViews() {
        phoneInput = (EditText) findViewById(R.id.et_mobile_num);
        findViewById(R.id.btn_validate_code).setOnClickListener(new ForgetPwClickListener(this));
    }

    final void requestValidateCode() {
        phoneNumber = phoneInput.getText().toString().trim();

        // A blank or all-space entry stops here with a hint, and no request is sent.
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showToast(context, R.string.username_hint, Toast.LENGTH_SHORT);
        } else {
            DialogUtil.showLoading(this);
            UserManager.getInstance().getValidateCode(context, forgetPwHandler, phoneNumber);
        }
    }
}
