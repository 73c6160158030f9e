/*
 * Shows one preferential item. onCreate binds the views and requests the item by the intent's id
 * with the stored user credentials. DetailResponseListener fills the views and calls
 * startCountdown, which posts CountdownRunnable so that CountdownHandler ticks once a second until
 * the countdown runs out. The fields are package-private because these helper classes read and
 * write them directly.
 */
package com.yj.ecard.ui.activity.main.home.preferential;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.util.NetworkUtils;
import com.yj.ecard.publics.http.model.request.PreferentialDetailRequest;
import com.yj.ecard.publics.http.request.ApiClient;
import com.yj.ecard.ui.activity.base.BaseActivity;
import com.yj.ecard.ui.views.justify.TextViewEx;

/**
 * 优惠信息详情
 */
public class PreferentialDetailActivity extends BaseActivity {

	/**
	 * Seconds left; the first tick fires at once and shows 6, and the handler acts when the value
	 * falls below zero.
	 */
	int countdown = 7;
	/**
	 * One-shot guard so that a second successful response cannot start a second tick loop.
	 */
	private boolean canStartCountdown = true;
	int id;
	TextView date;
	TextView time;
	TextView title;
	TextView phone;
	TextView address;
	ImageView logo;
	TextViewEx content;
	String picUrl;
	View contentView;
	View loadingView;
	/**
	 * Created with the activity on the main thread, so ticks are handled there and may touch
	 * views.
	 */
	Handler mHandler = new CountdownHandler(this);
	Runnable runnable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_preferential_detail);
		initViews();
		loadDetail();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// runnable is null when the countdown never started; removing it stops the ticks once the
		// screen is gone.
		if (mHandler != null && runnable!= null) {
			mHandler.removeCallbacks(runnable);
		}
	}

	private void initViews() {
		logo = (ImageView) findViewById(R.id.iv_logo);
		date = (TextView) findViewById(R.id.tv_date);
		time = (TextView) findViewById(R.id.tv_time);
		title = (TextView) findViewById(R.id.tv_title);
		phone = (TextView) findViewById(R.id.tv_phone);
		address = (TextView) findViewById(R.id.tv_address);
		content = (TextViewEx) findViewById(R.id.tv_content);
		contentView = findViewById(R.id.sv_content);
		loadingView = findViewById(R.id.l_loading_rl);
		logo.setOnClickListener(new PicClickListener(this));
	}
	
	private void loadDetail() {
		// A missing extra yields id 0.
		id = getIntent().getIntExtra("id", 0);
		int userId = UserManager.getInstance().getUserId(context);
		String password = UserManager.getInstance().getPassword(context);
		String userName = UserManager.getInstance().getUserName(context);
		
		PreferentialDetailRequest request = new PreferentialDetailRequest();
		request.setId(id);
		request.setUserId(userId);
		request.setUserName(userName);
		request.setPassword(password);
		ApiClient.getInstance().getPreferentialDetail(request, new DetailResponseListener(this),
				new DetailErrorListener(this), true);
	}

	final void startCountdown() {
		// 只在首次加载成功且有网络时启动倒计时
		if (canStartCountdown && NetworkUtils.isNetworkAvailable(context)) {
			canStartCountdown = false;
			runnable = new CountdownRunnable(this);
			mHandler.postDelayed(runnable, 0);
		}

	}
}
