/*
 * Home tab. It builds its views with the content hidden and a loading view shown, and wires nine
 * buttons to onClick. On each resume it refreshes the balance, and it reloads banner and seckill
 * data only when the stored area id has changed. HomeFragmentHandler receives the banner outcome
 * and toggles loadingView and homeContent, which is why those two fields are package visible.
 * Button clicks open screens, show the share dialog, post daily attendance, or open the offers
 * wall.
 */
package com.yj.ecard.ui.activity.main.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.business.common.CommonManager;
import com.yj.ecard.business.main.HomeTabManager;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.util.DialogUtil;
import com.yj.ecard.ui.activity.base.BaseFragment;
import com.yj.ecard.ui.activity.main.home.preferential.PublishPreferentialActivity;
import com.yj.ecard.ui.activity.main.home.preferential.StrollPreferentialActivity;
import com.yj.ecard.ui.activity.main.home.valuespike.SeckillListActivity;
import com.yj.ecard.ui.activity.main.home.wonderful.WonderfulAdActivity;
import com.yj.ecard.ui.views.viewflow.BannerHost;

import net.youmi.android.offers.OffersManager;

public class HomeFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Starts at -1, so the first resume loads data unless the stored area id is itself -1.
	 */
	private int lastAreaId = -1;
	private TextView balanceText;
	private TextView priceText;
	private TextView titleText;
	private ImageView logoView;
	private BannerHost viewFlow;
	View homeContent;
	View loadingView;
	private View rootView;
	/**
	 * Each id listed here must exist in fm_tab_home, because initViews calls setOnClickListener on
	 * each lookup.
	 */
	private final int[] buttonIds = { R.id.btn_ad, R.id.btn_business, R.id.btn_exchange,
	                                 R.id.btn_invite, R.id.btn_every_reg, R.id.btn_every_task,
	                                 R.id.btn_value_spike, R.id.btn_stroll_preferential,
	                                 R.id.btn_publish_preferential };
	/**
	 * Handler() binds to the Looper of the thread that creates the fragment; it is handed to
	 * HomeTabManager along with the banner request.
	 */
	private Handler handler = new HomeFragmentHandler(this);

	public static Fragment newInstance(Bundle bundle) {
		HomeFragment fragment = new HomeFragment();
		// A null bundle leaves the fragment's arguments unset.
		if (bundle != null)
			fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflating with a null parent ignores the root's layout parameters from the XML.
		rootView = inflater.inflate(R.layout.fm_tab_home, null);
		initViews();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The balance is refreshed on every resume, whatever the area check returns.
		HomeTabManager.getInstance().getBalanceData(activity, balanceText);
		if (checkAreaChanged()) {
			loadHomeData();
		}
	}

	/**
	 * Returns true once per change and records the new id. For example, stored ids 5, 5 and 7
	 * across three resumes give true, false and true.
	 */
	private boolean checkAreaChanged() {
		int areaId = CommonManager.getInstance().getAreaId(activity);
		if (this.lastAreaId != areaId) {
			this.lastAreaId = areaId;
			return true;
		}
		return false;
	}

	private void initViews() {
		this.homeContent = rootView.findViewById(R.id.ll_home_tab);
		loadingView = rootView.findViewById(R.id.l_loading_rl);
		// The content stays hidden until the handler reports success.
		this.homeContent.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		logoView = (ImageView) rootView.findViewById(R.id.iv_logo);
		priceText = (TextView) rootView.findViewById(R.id.tv_price);
		titleText = (TextView) rootView.findViewById(R.id.tv_title);

		// The cached balance is shown at once with the 元 suffix, and onResume later asks
		// HomeTabManager to write a fresh value into the same view.
		String balance = UserManager.getInstance().getBalance(activity);
		balanceText = (TextView) rootView.findViewById(R.id.tv_amount);
		balanceText.setText(balance + "元");

		for (int buttonId : buttonIds) {
			rootView.findViewById(buttonId).setOnClickListener(this);
		}

		this.viewFlow = new BannerHost(activity, rootView, R.id.fb_viewflow, R.id.fb_viewflowindic, null);
	}

	private void loadHomeData() {
		// Only loadingView is set here; the handler then decides which of it and homeContent stays
		// visible.
		loadingView.setVisibility(View.VISIBLE);
		// Only the banner call gets the handler, so the loading state follows the banner request,
		// while the seckill call writes straight into its three views.
		HomeTabManager.getInstance().getBannerData(activity, handler, viewFlow);
		HomeTabManager.getInstance().getSeckillData(activity, priceText, titleText, logoView);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_exchange:
				startActivity(new Intent(activity, ExchangeGiftActivity.class));
				break;
			case R.id.btn_ad:
				startActivity(new Intent(activity, WonderfulAdActivity.class));
				break;
			case R.id.btn_invite:
				DialogUtil.showShareDialog(getActivity());
				break;
			case R.id.btn_every_reg:
				HomeTabManager.getInstance().postDailyAttendanceData(activity);
				break;
			case R.id.btn_every_task:
				// The user name becomes the offers wall's custom user id, and the server callback
				// is switched on before the wall is shown.
				String userName = UserManager.getInstance().getUserName(activity);
				OffersManager.getInstance(activity).setCustomUserId(userName);// 设置用户id
				OffersManager.setUsingServerCallBack(true);
				OffersManager.getInstance(activity).showOffersWall();
				break;
			case R.id.btn_value_spike:
				startActivity(new Intent(activity, SeckillListActivity.class));
				break;
			case R.id.btn_stroll_preferential:
				startActivity(new Intent(activity, StrollPreferentialActivity.class));
				break;
			case R.id.btn_publish_preferential:
				startActivity(new Intent(activity, PublishPreferentialActivity.class));
				break;
		}
	}
}
