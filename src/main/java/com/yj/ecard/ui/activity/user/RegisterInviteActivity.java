/*
 * Final registration step: the user sets a password and may give the phone number of an inviter.
 * submit combines these with the user name saved by RegisterActivity and the invite code from the
 * launching intent, then sends them through UserManager. RegisterInviteHandler handles the answer.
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
 * @description: 注册-邀请码
 */
public class RegisterInviteActivity extends BaseActivity implements View.OnClickListener {
    private final int[] buttonIds = new int[] { R.id.btn_complete };

    private String inviteCode;
    private EditText passwordInput, invitePhoneInput;
    private CallbackHandler registerHandler = new CallbackHandler(new RegisterInviteHandler(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_register_invite);
        DialogUtil.init(this);
        initViews();
    }

    private void initViews() {
        // Read from the intent extra "code". It is null when the launcher did not set it, and it
        // is sent as is.
        inviteCode = getIntent().getStringExtra("code");
        passwordInput = (EditText) findViewById(R.id.et_password);
        invitePhoneInput = (EditText) findViewById(R.id.et_invite_phone_num);

        for (int id : buttonIds) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_complete:
            submit();
            break;
        default:
            break;
        }
    }

    private void submit() {
        String password = passwordInput.getText().toString().trim();
        String invitePhone = invitePhoneInput.getText().toString().trim();
        // The user name saved earlier by RegisterActivity, not one typed on this screen.
        String userName = UserManager.getInstance().getUserName(context);

        // Only the password is required; an empty inviter phone is sent as an empty string.
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(context, R.string.password_hint, Toast.LENGTH_SHORT);
        } else {
            DialogUtil.showLoading(this);
            UserManager.getInstance().getUserRegisterData(context, registerHandler, userName, password, inviteCode,
                    invitePhone);
        }
    }
}
