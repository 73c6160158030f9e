/*
 * Password change screen: cancel closes it, and confirm validates the three fields before asking
 * UserManager to change the password. The server's answer arrives through modifyHandler and is
 * handled by ModifyPassWordHandler.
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
 * @description: 修改密码
 */
public class ModifyPassWordActivity extends BaseActivity implements View.OnClickListener {
    private final int[] buttonIds = new int[] { R.id.btn_cancel, R.id.btn_confirm };

    private EditText oldPwInput, newPwInput, confirmPwInput;
    private CallbackHandler modifyHandler = new CallbackHandler(new ModifyPassWordHandler(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_modify_password);
        // Sets up the loading dialog that submit shows.
        DialogUtil.init(this);
        initViews();
    }

    private void initViews() {
        oldPwInput = (EditText) findViewById(R.id.et_old_pw);
        newPwInput = (EditText) findViewById(R.id.et_new_pw);
        confirmPwInput = (EditText) findViewById(R.id.et_confirm_pw);

        for (int id : buttonIds) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_cancel:
            finish();
            break;
        case R.id.btn_confirm:
            submit();
            break;
        default:
            break;
        }
    }

    private void submit() {
        // All three values are trimmed, so surrounding spaces are dropped both before the checks
        // and before sending.
        String oldPw = oldPwInput.getText().toString().trim();
        String newPw = newPwInput.getText().toString().trim();
        String confirmPw = confirmPwInput.getText().toString().trim();

        // Checks run in a fixed order (old, new, confirmation, then match), and only the first
        // failing check shows its hint. For example, with old filled, new "abc" and confirm "abd",
        // the code reaches the last check and shows the mismatch tip.
        if (TextUtils.isEmpty(oldPw)) {
            ToastUtils.showToast(context, R.string.old_pw_check_tips, Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(newPw)) {
            ToastUtils.showToast(context, R.string.new_pw_check_tips, Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(confirmPw)) {
            ToastUtils.showToast(context, R.string.confirm_pw_check_tips, Toast.LENGTH_SHORT);
        } else if (!newPw.equals(confirmPw)) {
            ToastUtils.showToast(context, R.string.compare_pw_check_tips, Toast.LENGTH_SHORT);
        } else {
            DialogUtil.showLoading(this);
            // Only the old and new passwords are sent; the confirmation serves only the local
            // comparison.
            UserManager.getInstance().getModifyPwData(context, modifyHandler, oldPw, newPw);
        }
    }
}
