/*
 * Login screen with three buttons. Login sends the trimmed username and password through
 * UserManager; register and forgot-password open RegisterActivity and ForgetPwActivity. The login
 * answer arrives on loginHandler and is handled by LoginHandlerCallback, which ends this screen on
 * success.
 */
package com.yj.ecard.ui.activity.user;

import android.content.Intent;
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
 * @description: 登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Ids that onClick switches on; initViews makes this activity the click listener of each.
     */
    private final int[] buttonIds = new int[] { R.id.btn_login, R.id.btn_reg, R.id.btn_forget };

    private EditText usernameInput, passwordInput;
    private CallbackHandler loginHandler = new CallbackHandler(new LoginHandlerCallback(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login);
        initViews();
    }

    private void initViews() {
        usernameInput = (EditText) findViewById(R.id.et_username);
        passwordInput = (EditText) findViewById(R.id.et_password);

        for (int id : buttonIds) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view fall through to default and are ignored.
        switch (v.getId()) {
        case R.id.btn_login:
            login();
            break;
        case R.id.btn_reg:
            startActivity(new Intent(context, RegisterActivity.class));
            break;
        case R.id.btn_forget:
            startActivity(new Intent(context, ForgetPwActivity.class));
            break;
        default:
            break;
        }
    }

    private void login() {
        String username = usernameInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();

        // Both fields must be non-empty after trimming, so a password made only of spaces counts
        // as missing. In that case a single hint toast is shown and nothing is sent.
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            DialogUtil.showLoading(this);
            UserManager.getInstance().getUserLoginData(context, loginHandler, username, password);
        } else {
            ToastUtils.showToast(context, R.string.login_check_tips, Toast.LENGTH_SHORT);
        }
    }
}
