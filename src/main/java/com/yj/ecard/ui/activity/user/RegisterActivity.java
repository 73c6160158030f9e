/*
 * First registration step: the user requests a code for a phone number, then taps next with both
 * the phone and the code filled in. The code request and the next step both report to
 * registerHandler, which RegisterHandler handles. The phone is saved through UserManager as the
 * user name that RegisterInviteActivity reads later.
 */
package com.yj.ecard.ui.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.yj.ecard.R;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.util.CallbackHandler;
import com.yj.ecard.publics.util.DialogUtil;
import com.yj.ecard.publics.util.ToastUtils;
import com.yj.ecard.ui.activity.base.BaseActivity;

/**
 * @description: 注册
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private final int[] buttonIds = new int[] { R.id.btn_validate_code, R.id.btn_next };

    private EditText phoneInput;
    EditText validateCodeInput;
    String validateCode;

    private CallbackHandler registerHandler = new CallbackHandler(new RegisterHandler(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_register);
        DialogUtil.init(this);
        initViews();
    }

    private void initViews() {
        phoneInput = (EditText) findViewById(R.id.et_phone_num);
        validateCodeInput = (EditText) findViewById(R.id.et_validate_code);

        for (int id : buttonIds) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_validate_code:
            requestValidateCode();
            break;
        case R.id.btn_next:
            submitRegister();
            break;
        default:
            break;
        }
    }

    private void requestValidateCode() {
        String phone = phoneInput.getText().toString().trim();

        // A blank phone gets a hint, and no request is made.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(context, R.string.reg_check_phone_tips, Toast.LENGTH_SHORT);
        } else {
            DialogUtil.showLoading(this);
            UserManager.getInstance().getValidateCodeData(context, registerHandler, phone);
        }
    }

    private void submitRegister() {
        String phone = phoneInput.getText().toString().trim();
        String validateCode = validateCodeInput.getText().toString().trim();

        // Saved before the empty check, so whatever phone was typed, even a blank one, becomes the
        // stored user name.
        UserManager.getInstance().setUserName(context, phone);

        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(validateCode)) {
            ToastUtils.showToast(context, R.string.reg_check_tips, Toast.LENGTH_SHORT);
        } else {
            // No network call happens here: code 202 goes straight to registerHandler, so
            // RegisterHandler decides the next step. The entered code is not passed along by this
            // call.
            registerHandler.sendResult(202);
        }
    }
}
