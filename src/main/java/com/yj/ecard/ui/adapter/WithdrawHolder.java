/*
 * Finds the views of a withdrawal record row once, then fills the name, bank, card number, time
 * and amount with Chinese labels, coloring a state strip by the record's state.
 */
package com.yj.ecard.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.publics.model.WithdrawBean;

/**
 * 提现记录列表控件的持有者
 */
public class WithdrawHolder {
	private boolean bound;
	public TextView name;
	public TextView bank;
	public TextView card;
	public TextView time;
	public TextView amount;
	private View stateView;
	
	public WithdrawHolder(View view) {
		if (view != null) {
			name = (TextView) view.findViewById(R.id.tv_name);
			bank = (TextView) view.findViewById(R.id.tv_bank);
			card = (TextView) view.findViewById(R.id.tv_card);
			time = (TextView) view.findViewById(R.id.tv_time);
			amount = (TextView) view.findViewById(R.id.tv_amount);
			stateView = view.findViewById(R.id.state);
			bound = true;
		}
	}
	
	public void bind(Context context, WithdrawBean bean){
		if (bound) {
			name.setText("姓名：" + bean.realName);
			bank.setText("银行：" + bean.obank);
			card.setText("卡号：" + bean.cardNum);
			time.setText(bean.addTime);
			// Html.fromHtml renders the font tag, so only the yuan amount after the label appears
			// in red; for example 100 shows as 提现金额:￥100 with ￥100 colored.
			amount.setText(Html.fromHtml("提现金额:<font color=#D00000>￥" + bean.amont + "</font>"));
			// Only state 1 is green; every other value, including 0 or negative codes, falls to
			// gray. Both branches set the background, so recycled rows are reset.
			if(bean.state==1){
				stateView.setBackgroundResource(R.color.state_green_color);
			}else {
				stateView.setBackgroundResource(R.color.state_gray_color);
			}
		}
	}
}
