/*
 * The "me" tab is a fragment whose fm_tab_me layout holds the user's header and a set of entry
 * buttons. onCreateView inflates the layout, and initViews binds the views and makes this fragment
 * the click listener for each id in buttonIds. onClick maps a button id to the screen it opens.
 * Account withdraw is different: it first shows a loading dialog and asks MeTabManager for the
 * withdrawable balance, and the reply goes to balanceCallback.
 */
package com.yj.ecard.ui.activity.main.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.business.main.MeTabManager;
import com.yj.ecard.publics.util.CallbackHandler;
import com.yj.ecard.publics.util.DialogUtil;
import com.yj.ecard.ui.activity.base.BaseFragment;
import com.yj.ecard.ui.activity.exchange.ExchangeRecordActivity;
import com.yj.ecard.ui.activity.main.home.valuespike.SeckillRecordActivity;

public class MeFragment extends BaseFragment implements View.OnClickListener {

    private ImageView avatarView;
    private ImageView levelView;
    private TextView userNameView;
    private TextView amountView;
    private TextView incomeView;
    private TextView friendIncomeView;
    private TextView friendNumView;
    private View rootView;
    private View contentView;
    private View loadingView;
    /**
     * Each id must exist in fm_tab_me. initViews calls setOnClickListener on the lookup result
     * with no null check, so a missing id throws a NullPointerException.
     */
    private final int[] buttonIds = new int[]{
            R.id.btn_income, R.id.btn_complete_data, R.id.btn_my_preferential, R.id.btn_friend_num, R.id.btn_friend_income,
            R.id.btn_exchange_record, R.id.btn_ranking_list, R.id.btn_account_withdraw, R.id.btn_seckill_record,
            R.id.btn_withdraw_record
    };
    /**
     * Wraps a WithdrawBalanceHandler built with this fragment. It is passed as the reply target of
     * the balance request in onClick.
     */
    private CallbackHandler balanceCallback = new CallbackHandler(new WithdrawBalanceHandler(this));

    /**
     * Arguments are attached only when non-null, so a null Bundle leaves getArguments() returning
     * null.
     */
    public static Fragment newInstance(Bundle args){
        Fragment fragment = new MeFragment();

        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept in a field because initViews looks up every child through it before the
        // view is returned.
        rootView = inflater.inflate(R.layout.fm_tab_me, null);

        initViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViews(){
        levelView = (ImageView) rootView.findViewById(R.id.iv_level);
        avatarView = (ImageView) rootView.findViewById(R.id.iv_user_picture);
        amountView = (TextView) rootView.findViewById(R.id.tv_amount);
        userNameView = (TextView) rootView.findViewById(R.id.tv_userName);
        incomeView = (TextView) rootView.findViewById(R.id.btn_income);
        friendIncomeView = (TextView) rootView.findViewById(R.id.btn_friend_income);
        friendNumView = (TextView) rootView.findViewById(R.id.btn_friend_num);
        contentView = rootView.findViewById(R.id.ll_content);
        loadingView = rootView.findViewById(R.id.l_loading_rl);

        // A single listener, this fragment, serves every listed button, and onClick tells them
        // apart by view id.
        for (int id : buttonIds) {
            rootView.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Each case starts its screen with the activity field from BaseFragment as the Context.
        switch (v.getId()){
            case R.id.btn_income:
                startActivity(new Intent(activity, IncomeActivity.class));
                break;
            case R.id.btn_complete_data:
                startActivity(new Intent(activity, CompleteDataActivity.class));
                break;
            case R.id.btn_withdraw_record:
                startActivity(new Intent(activity, WithdrawRecordActivity.class));
                break;
            case R.id.btn_account_withdraw:
                // The dialog is shown before the request is sent, so progress is visible while the
                // balance is fetched.
                DialogUtil.showLoading(activity);
                MeTabManager.getInstance().getWithdrawBalanceData(activity, balanceCallback);
                break;
            case R.id.btn_friend_income:
                startActivity(new Intent(activity, FriendsListActivity.class));
                break;
            case R.id.btn_my_preferential:
                startActivity(new Intent(activity, MyPreferentialActivity.class));
                break;
            case R.id.btn_exchange_record:
                startActivity(new Intent(activity, ExchangeRecordActivity.class));
                break;
            case R.id.btn_seckill_record:
                startActivity(new Intent(activity, SeckillRecordActivity.class));
                break;
            case R.id.btn_ranking_list:
                startActivity(new Intent(activity, RankingListActivity.class));
                break;
        }
    }
}
