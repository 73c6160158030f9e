/*
 * Shows one exchange item. onCreate sets the layout, binds the views and sends the detail request
 * for the item id taken from the intent. The reply and any failure go to DetailResponseListener
 * and DetailErrorListener, each given this activity, and picAdapter drives the picture flow inside
 * the content view.
 */
package com.yj.ecard.ui.activity.exchange;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.http.model.request.ExchangeDetailRequest;
import com.yj.ecard.publics.http.request.ApiClient;
import com.yj.ecard.ui.activity.base.BaseActivity;
import com.yj.ecard.ui.views.viewflow.ExchangePicFlowBinder;

/**
 * 兑换商品详情 (the older exchange flow): pictures, title, price, stock, delivery and the HTML
 * content of item "id"; the exchange button leads to the address form, a picture to the pager.
 */
public class ExchangeDetailActivity extends BaseActivity {
	/** 条目id */
	int itemId;
	TextView titleView, priceView, inventoryView, deliveryView;
	WebView webView;
	ExchangePicFlowBinder picAdapter;
	View loadingView, contentView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, because every findViewById there searches it.
		setContentView(R.layout.act_exchange_detail);
		initViews();
		// The request goes out only after initViews, since it sends the itemId read there.
		loadDetail();
	}

	private void initViews() {
		// A missing extra gives 0, and that 0 is still sent as the item id.
		itemId = getIntent().getIntExtra("id", 0);
		loadingView = findViewById(R.id.l_loading_rl);
		contentView = findViewById(R.id.ll_content);
		titleView = (TextView) findViewById(R.id.tv_title);
		priceView = (TextView) findViewById(R.id.tv_price);
		inventoryView = (TextView) findViewById(R.id.tv_inventory);
		deliveryView = (TextView) findViewById(R.id.tv_delivery);
		webView = (WebView) findViewById(R.id.webview);
		// The binder is built on contentView, so it has to come after contentView is looked up.
		picAdapter = new ExchangePicFlowBinder(this, contentView, R.id.fb_viewflow, R.id.fb_viewflowindic, null);
		findViewById(R.id.btn_exchange).setOnClickListener(new DetailClickListener(this));
	}

	private void loadDetail() {
		ExchangeDetailRequest request = new ExchangeDetailRequest();
		request.username = UserManager.getInstance().getUserName(context);
		request.id = itemId;
		ApiClient.getInstance().getExchangeDetail(request, new DetailResponseListener(this),
				new DetailErrorListener(this), false);
	}
}
