/*
 * Second step of password recovery: shows the phone saved by ForgetPwActivity and takes the code
 * sent to it plus a new password, then sends both through UserManager. A 60-second countdown
 * starts when the screen opens and keeps the resend button disabled until it ends. Both resend and
 * submit report to resetHandler, which ResetPwHandler handles.
 */
package com.yj.ecard.ui.activity.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.yj.ecard.R;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.util.CallbackHandler;
import com.yj.ecard.publics.util.DialogUtil;
import com.yj.ecard.publics.util.ToastUtils;
import com.yj.ecard.ui.activity.base.BaseActivity;

/**
 * @description: 重置密码
 */
public class ResetPwActivity extends BaseActivity implements View.OnClickListener {
    private final int[] buttonIds = new int[] { R.id.btn_send, R.id.btn_confirm };

    private TextView sendButton;
    private EditText validateCodeInput, passwordInput;
    private CallbackHandler resetHandler = new CallbackHandler(new ResetPwHandler(this));
    /**
     * Package-visible so other classes in this package can reach the running timer.
     */
    ResendCountDownTimer countDownTimer;

    private String validateCode, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_reset_password);
        DialogUtil.init(this);
        initViews();
    }

    private void initViews() {
        passwordInput = (EditText) findViewById(R.id.et_password);
        validateCodeInput = (EditText) findViewById(R.id.et_validate_code);
        sendButton = (TextView) findViewById(R.id.btn_send);

        TextView tvPhoneNumber = (TextView) findViewById(R.id.tv_phone);
        // The number shown is the stored user name, the same value the resend button requests a
        // code for.
        tvPhoneNumber.setText(UserManager.getInstance().getUserName(context));

        for (int id : buttonIds) {
            findViewById(id).setOnClickListener(this);
        }

        // 60000 ms in 1000 ms steps gives about 60 ticks, one per second.
        countDownTimer = new ResendCountDownTimer(60000, 1000);
        countDownTimer.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_confirm:
            submit();
            break;
        case R.id.btn_send:

            DialogUtil.showLoading(this);
            String phone = UserManager.getInstance().getUserName(context);
            // Requests a fresh code for the stored number; this method does not restart the timer.
            UserManager.getInstance().getValidateCode(context, resetHandler, phone);

            break;
        default:
            break;
        }
    }

    private void submit() {
        password = passwordInput.getText().toString().trim();
        validateCode = validateCodeInput.getText().toString().trim();

        // The code is checked before the password, and only the first missing field gets its hint.
        if (TextUtils.isEmpty(validateCode)) {
            ToastUtils.showToast(context, R.string.validate_code_hint, Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(context, R.string.password_hint, Toast.LENGTH_SHORT);
        } else {
            DialogUtil.showLoading(this);
            UserManager.getInstance().getResetPwData(context, resetHandler, validateCode, password);
        }
    }

    class ResendCountDownTimer extends CountDownTimer {

        public ResendCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Once the countdown ends, the button becomes clickable again with the red background.
            sendButton.setText("重新发送");
            sendButton.setClickable(true);
            sendButton.setBackgroundResource(R.drawable.selector_red_btn);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick keeps the button unclickable and grey, overriding the clickable state that
            // setOnClickListener gave it.
            sendButton.setClickable(false);
            // Integer division drops the remainder, so 45300 ms left shows as (45).
            sendButton.setText("重新发送(" + millisUntilFinished / 1000 + ")");
            sendButton.setBackgroundResource(R.drawable.round_shape_gray);
        }
    }
}
