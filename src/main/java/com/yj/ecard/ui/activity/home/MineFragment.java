/*
 * Shows the user's personal-centre tab. It inflates one layout, sends every id in buttonIds to the
 * single onClick handler, and opens the matching screen or dialog for each one. User info is
 * posted through ApiClient.postAccountInfo with the stored user id and token, and a
 * UserInfoResponseListener built around this fragment receives the reply. A request can go out
 * only after initViews has looked up the view fields and set the initialized flag, so onCreateView
 * must run first. After that, each onResume posts a fresh request.
 */
package com.yj.ecard.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.business.mine.BalanceCenterActivity;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.http.model.UserInfoRequest;
import com.yj.ecard.publics.http.request.ApiClient;
import com.yj.ecard.publics.util.DialogUtil;
import com.yj.ecard.ui.activity.base.BaseFragment;
import com.yj.ecard.ui.activity.exchange.ExchangeRecordActivity;
import com.yj.ecard.ui.activity.main.home.HtmlBrowserActivity;
import com.yj.ecard.ui.activity.main.me.RankingListActivity;
import com.yj.ecard.ui.activity.mine.AddressListActivity;
import com.yj.ecard.ui.activity.mine.CollectActivity;
import com.yj.ecard.ui.activity.mine.HistoryActivity;
import com.yj.ecard.ui.activity.mine.SettingsActivity;
import com.yj.ecard.ui.activity.mine.publish.MyPublishListActivity;
import com.yj.ecard.ui.activity.order.OrderListActivity;

import java.text.DecimalFormat;

public class MineFragment extends BaseFragment implements OnClickListener{
	private View rootView;

	/**
	 * Used instead of a constructor with arguments. A null bundle leaves the fragment with no
	 * arguments rather than an empty Bundle.
	 */
	public static Fragment newInstance(Bundle bundle) {
		MineFragment fragment = new MineFragment();
		if (bundle != null) {
			fragment.setArguments(bundle);
		}
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// Inflates without a parent, because the fragment manager attaches the returned view
		// itself. rootView must be set here before initViews looks anything up in it.
		rootView = inflater.inflate(R.layout.fm_bottom_tab_mine, null);
		initViews();

		return rootView;
	}

	@Override
	public void onResume() {
		// Reloading here re-fetches user info each time the tab comes back into view, for example
		// on return from BalanceCenterActivity or SettingsActivity.
		super.onResume();
		// 加载用户信息
		loadUserInfo();
	}

	// 个人中心布局中含按钮的ID
	private static final int[] buttonIds = {
			R.id.btn_collect, R.id.btn_history, R.id.btn_address_manager, R.id.btn_order_all, R.id.btn_order_unpay,
			R.id.btn_order_undelivery, R.id.btn_order_unreceive, R.id.btn_order_rejected, R.id.btn_share,
			R.id.btn_exchange_order, R.id.btn_exchanged, R.id.btn_rejected, R.id.btn_query, R.id.btn_settings,R.id.btn_publish,
			R.id.iv_user_logo,R.id.btn_ranking,R.id.btn_balance_center,R.id.btn_help};

	/**
	 * Runs once per view creation and sets initialized only after every lookup is done, so
	 * loadUserInfo posts nothing until the view fields are in place.
	 */
	private void initViews() {
		userLogoView = (ImageView) rootView.findViewById(R.id.iv_user_logo);
		balanceView = (TextView) rootView.findViewById(R.id.tv_balance);
		userNameView = (TextView) rootView.findViewById(R.id.tv_user_name);
		historyCountView = (TextView) rootView.findViewById(R.id.tv_history_count);
		collectCountView = (TextView) rootView.findViewById(R.id.tv_collect_count);

		// Every id in buttonIds must exist in fm_bottom_tab_mine. findViewById returns null for a
		// missing id, and setOnClickListener would then throw.
		for (int buttonId : buttonIds)
			rootView.findViewById(buttonId).setOnClickListener(this);

		initialized = true;
		
		// 加载用户信息
		loadUserInfo();
	}
	
	/**
	 * Stays false until initViews runs. Because loadUserInfo is public, a call that arrives before
	 * the view exists is a no-op instead of a request.
	 */
	private boolean initialized = false;
	public void loadUserInfo() {
		if (initialized) {
			// A new request is built on every call from UserManager's current id and token, so a
			// changed login is picked up on the next resume.
			UserInfoRequest request = new UserInfoRequest();
			request.userId = UserManager.getInstance().getUserId(activity);
			request.token = UserManager.getInstance().getToken(activity);
			ApiClient.getInstance().postAccountInfo(request, new UserInfoResponseListener(this), null);
		}
	}
	
	@Override
	public void onClick(View v) {
		// Cases are keyed by view id, so the order of buttonIds doesn't matter. All five order
		// buttons open OrderListActivity and differ only in the tab extra, from 0 for all orders
		// up to 4 for rejected. The four exchange buttons share ExchangeRecordActivity with type 0
		// to 3.
		switch (v.getId()) {
			case R.id.btn_history:
				startActivity(new Intent(activity, HistoryActivity.class));
				break;
			case R.id.btn_collect:
				startActivity(new Intent(activity, CollectActivity.class));
				break;
			case R.id.btn_settings:
				startActivity(new Intent(activity, SettingsActivity.class));
				break;
			case R.id.btn_balance_center:
				startActivity(new Intent(activity, BalanceCenterActivity.class));
				break;
			case R.id.btn_order_all:
				Intent intentOrderAll = new Intent(activity, OrderListActivity.class);
				// The extra key is the literal string tabIndedx, and OrderListActivity must read
				// it back with exactly that string.
				intentOrderAll.putExtra("tabIndedx", 0);
				startActivity(intentOrderAll);
				break;
			case R.id.btn_order_unpay:
				Intent intentOrderUnpay = new Intent(activity, OrderListActivity.class);
				intentOrderUnpay.putExtra("tabIndedx", 1);
				startActivity(intentOrderUnpay);
				break;
			case R.id.btn_order_undelivery:
				Intent intentOrderUndelivery = new Intent(activity, OrderListActivity.class);
				intentOrderUndelivery.putExtra("tabIndedx", 2);
				startActivity(intentOrderUndelivery);
				break;
			case R.id.btn_order_unreceive:
				Intent intentOrderUnreceive = new Intent(activity, OrderListActivity.class);
				intentOrderUnreceive.putExtra("tabIndedx", 3);
				startActivity(intentOrderUnreceive);
				break;
			case R.id.btn_order_rejected:
				Intent intentOrderRefused = new Intent(activity, OrderListActivity.class);
				intentOrderRefused.putExtra("tabIndedx", 4);
				startActivity(intentOrderRefused);
				break;
			case R.id.btn_exchange_order:
				Intent intentExchangingOrder = new Intent(activity, ExchangeRecordActivity.class);
				intentExchangingOrder.putExtra("type", 0);
				startActivity(intentExchangingOrder);
				break;
			case R.id.btn_exchanged:
				Intent intentExchanged = new Intent(activity, ExchangeRecordActivity.class);
				intentExchanged.putExtra("type", 1);
				startActivity(intentExchanged);
				break;
			case R.id.btn_rejected:
				Intent intentRefused = new Intent(activity, ExchangeRecordActivity.class);
				intentRefused.putExtra("type", 2);
				startActivity(intentRefused);
				break;
			case R.id.btn_query:
				Intent intentQuery = new Intent(activity, ExchangeRecordActivity.class);
				intentQuery.putExtra("type", 3);
				startActivity(intentQuery);
				break;
			case R.id.btn_publish:
				startActivity(new Intent(activity, MyPublishListActivity.class));
				break;
			case R.id.btn_address_manager:
				startActivity(new Intent(activity,AddressListActivity.class));
				break;
			case R.id.btn_share:
				// Share stays on this screen and opens a dialog over the host activity.
				DialogUtil.showShareDialog(getActivity());
				break;
			case R.id.btn_ranking:
				startActivity(new Intent(activity, RankingListActivity.class));
				break;
			case R.id.btn_help:
				// Help opens the in-app HTML browser on a fixed page, with a title extra for its
				// header and hideShare passed as true.
				Intent intent = new Intent(getActivity(), HtmlBrowserActivity.class);
				intent.putExtra("webUrl", "http://www.help.example/html/67/71.htm");
				intent.putExtra("title", "帮助中心");
				intent.putExtra("hideShare", true);
				startActivity(intent);
				break;
		}
	}

	/**
	 * Looked up in initViews. They are package-private, so other classes in this package can reach
	 * them.
	 */
	TextView historyCountView;
	TextView collectCountView; 
	TextView userNameView;
	ImageView userLogoView;
	TextView balanceView;// 余额
	/**
	 * The pattern always keeps two decimals and at least one integer digit, so 5 formats as 5.00
	 * and 0.5 as 0.50.
	 */
	DecimalFormat moneyFormat = new DecimalFormat("######0.00");

}
