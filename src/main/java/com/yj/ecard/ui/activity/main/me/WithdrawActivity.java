package com.yj.ecard.ui.activity.main.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.yj.ecard.R;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.http.model.request.WithdrawRequest;
import com.yj.ecard.publics.http.request.ApiClient;
import com.yj.ecard.publics.util.DialogUtil;
import com.yj.ecard.publics.util.ResourceUtils;
import com.yj.ecard.publics.util.ToastUtils;
import com.yj.ecard.ui.activity.base.BaseActivity;

/**
 * Withdrawal form. It prefills the withdrawable amount, checks that all fields are filled and the
 * amount is a number, and posts the request to ApiClient.
 */
public class WithdrawActivity extends BaseActivity implements View.OnClickListener {

    private EditText nameEdit;
    private EditText cardNumEdit;
    private EditText bankEdit;
    private EditText balanceEdit;
    private EditText cashBalanceEdit;
    private TextView remarkView;
    private String name;
    private String cardNum;
    private String bank;
    /**
     * Held as the trimmed text entered in the form and parsed to a float only when submitting.
     */
    private String cashBalance;
    private final int[] buttonIds = new int[]{
            R.id.btn_cancel, R.id.btn_confirm
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_withdraw);

        initViews();
    }

    private void initViews() {
        remarkView = (TextView) findViewById(R.id.tv_remark);
        remarkView.setText(ResourceUtils.getString(context, R.string.withdraw_remark));
        nameEdit = (EditText) findViewById(R.id.et_name);
        cardNumEdit = (EditText) findViewById(R.id.et_cardnum);
        bankEdit = (EditText) findViewById(R.id.et_bank);
        balanceEdit = (EditText) findViewById(R.id.et_balance);
        cashBalanceEdit = (EditText) findViewById(R.id.et_cash_balance);
        // balanceEdit only displays the withdrawable amount from UserManager. It is never read
        // back and is not part of the request.
        balanceEdit.setText(UserManager.getInstance().getCanAmount(context));
        for (int id : buttonIds) {
            this.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_confirm:
                validateInput();
                break;
        }
    }

    /**
     * Each field is checked in on-screen order, and only the first empty one (or an amount that is
     * no plain decimal number) gets a toast. Input is trimmed first, so a field with only spaces
     * counts as empty.
     */
    private void validateInput() {
        name = nameEdit.getText().toString().trim();
        cardNum = cardNumEdit.getText().toString().trim();
        bank = bankEdit.getText().toString().trim();
        cashBalance = cashBalanceEdit.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(context, R.string.withdraw_name_tips, Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(cardNum)) {
            ToastUtils.showToast(context, R.string.withdraw_cardnum_tips, Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(bank)) {
            ToastUtils.showToast(context, R.string.withdraw_bank_tips, Toast.LENGTH_SHORT);
        } else if (!cashBalance.matches("\\d+\\.?\\d*|\\.\\d+")) {
            ToastUtils.showToast(context, R.string.withdraw_cash_balance_tips, Toast.LENGTH_SHORT);
        } else {
            submitWithdraw();
        }
    }

    private void submitWithdraw() {
        // The loading dialog opens before posting. The response and error listeners are left to
        // dismiss it.
        DialogUtil.showLoading(this);

        WithdrawRequest request = new WithdrawRequest();
        request.userId = UserManager.getInstance().getUserId(context);
        request.token = UserManager.getInstance().getToken(context);
        request.realName = name;
        request.cardNum = cardNum;
        request.obank = bank;
        // Parsed with Float.valueOf, so an entry like "12.5" becomes 12.5f; validateInput let only
        // plain decimal numbers through.
        request.amont = Float.valueOf(cashBalance);
        ApiClient.getInstance().postWithdraw(request, new WithdrawResponseListener(this), new WithdrawErrorListener(this));
    }
}
