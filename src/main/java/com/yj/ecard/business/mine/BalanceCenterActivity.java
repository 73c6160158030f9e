/*
 * Screen showing the cached account balance, with four buttons: three open the income,
 * complete-data and withdrawal-record screens, and the withdraw button fetches the withdrawable
 * balance through MeTabManager. The result returns through a CallbackHandler, which stores the
 * withdrawable amount in UserManager and opens WithdrawActivity on success, or shows a toast
 * otherwise.
 */
package com.yj.ecard.business.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.yj.ecard.R;
import com.yj.ecard.business.main.MeTabManager;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.http.model.response.WithdrawBalanceResponse;
import com.yj.ecard.publics.util.CallbackHandler;
import com.yj.ecard.publics.util.DialogUtil;
import com.yj.ecard.publics.util.ToastUtils;
import com.yj.ecard.ui.activity.base.BaseActivity;
import com.yj.ecard.ui.activity.main.me.CompleteDataActivity;
import com.yj.ecard.ui.activity.main.me.IncomeActivity;
import com.yj.ecard.ui.activity.main.me.WithdrawActivity;
import com.yj.ecard.ui.activity.main.me.WithdrawRecordActivity;

public class BalanceCenterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * All four ids get this activity as their click listener in initUi, so each must exist in
     * act_balance_center or findViewById returns null.
     */
    private static final int[] btns = {R.id.btn_income, R.id.btn_complete_data, R.id.btn_withdraw_record, R.id.btn_account_withdraw};
    private CallbackHandler handler = new CallbackHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Dismissed for every result code, pairing with the showLoading call made just before
            // the request in onClick.
            DialogUtil.dismissLoading();
            WithdrawBalanceResponse data = (WithdrawBalanceResponse) msg.obj;
            switch (msg.what){
                case MeTabManager.onBalanceSuccess:
                    if(data.data != null){
                        // Stored as a ready-to-display label, e.g. canT of 12.50 becomes
                        // "*可提现余额：￥12.50"; if data.data is null, nothing is stored and no screen
                        // opens.
                        UserManager.getInstance().setCanAmount(getApplicationContext(),"*可提现余额：￥" + data.data.canT);
                        startActivity(new Intent(BalanceCenterActivity.this, WithdrawActivity.class));
                    }
                    break;
                case MeTabManager.onBalanceFailure:
                    ToastUtils.showToast(getApplicationContext(), data.status.msg, Toast.LENGTH_SHORT);
                    break;
                case MeTabManager.onBalanceError:
                    ToastUtils.showToast(getApplicationContext(), R.string.error_tips, Toast.LENGTH_SHORT);
                    break;
            }
            return true;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_balance_center);
        initUi();
    }

    private void initUi() {

        for (int id:btns) {
            findViewById(id).setOnClickListener(this);
        }

        ((TextView) findViewById(R.id.tv_balance)).setText(UserManager.getInstance().getBalance(this));

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_income:
                startActivity(new Intent(this, IncomeActivity.class));
                break;
            case R.id.btn_complete_data:
                startActivity(new Intent(this, CompleteDataActivity.class));
                break;
            case R.id.btn_withdraw_record:
                startActivity(new Intent(this, WithdrawRecordActivity.class));
                break;
            case R.id.btn_account_withdraw:
                // The loading dialog stays up until the handler receives MeTabManager's result.
                DialogUtil.showLoading(this);
                MeTabManager.getInstance().getWithdrawBalanceData(this, handler);
                break;
        }
    }
}
