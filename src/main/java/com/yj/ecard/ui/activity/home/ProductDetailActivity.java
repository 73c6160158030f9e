/*
 * Shows one product. It reads the product id, kinds and seckill status from the launching Intent,
 * sets the buy button to match that state, and posts a product-detail request whose response and
 * error listeners are built around this activity. The add-cart button opens
 * ProductDetailStyleActivity whenever a style or size list exists, passing everything it holds
 * through Intent extras. Otherwise it adds to the cart, asks AddressManager for a default address,
 * or posts message 120 to the handler. Scrolling fades the title bar in, and onDestroy clears the
 * handler so no queued message reaches a finished activity.
 */
package com.yj.ecard.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.business.common.CommonManager;
import com.yj.ecard.business.home.CartManager;
import com.yj.ecard.business.mine.AddressManager;
import com.yj.ecard.business.mine.CollectManager;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.http.model.ProductDetailRequest;
import com.yj.ecard.publics.http.model.ProductDetailResponse;
import com.yj.ecard.publics.http.model.ProductDetailResponse.AttPriceBean;
import com.yj.ecard.publics.http.model.ProductDetailResponse.AttSizeBean;
import com.yj.ecard.publics.http.model.ProductDetailResponse.AttStyleBean;
import com.yj.ecard.publics.http.request.ApiClient;
import com.yj.ecard.publics.util.DialogUtil;
import com.yj.ecard.ui.views.scrollview.OverScrollableScrollView;
import com.yj.ecard.ui.views.viewflow.BannerFlowBinder;
import com.yj.ecard.ui.views.webview.CustomWebView;

import java.io.Serializable;
import java.util.List;

public class ProductDetailActivity extends Activity implements OnClickListener, OverScrollableScrollView.ScrollChangeListener {

	// 产品详情页中按钮的ID
	private static final int[] buttonIds = { R.id.btn_style_selector, R.id.btn_minus, R.id.btn_plus, R.id.btn_back,
			R.id.btn_add_cart, R.id.btn_cart, R.id.btn_collection, R.id.btn_share, R.id.btn_company_detail, R.id.btn_contacts_seller,R.id.btn_share_money };
	
	TextView titleView,subTitleView;
	TextView discountPriceView,originalPriceView, saleNumView;

	/**
	 * freightDescView (运费)公司名称,地址
	 */
	TextView freightDescView, companyNameView,companyAddressView;
	private LinearLayout shopLayout;
	private OverScrollableScrollView scrollView;

	View loadingView, emptyView ,splitView,styleSelectorView;
	BannerFlowBinder viewFlowHelper;
	private View titleLayout;

	/**
	 * AddressManager.getDefaultAddress receives this handler, and the pre-order branch posts
	 * message 120 to it.
	 */
	Handler handler = new ProductDetailHandler(this);

	
	/**
	 * Starts null. While it stays null, add-cart does nothing unless a style or size list exists.
	 * It is also passed on as the data extra.
	 */
	ProductDetailResponse.ProductDetailData detailData;
	String title;
	String logoUrl;
	String companyName, sellerContact;
	float price;
	/**
	 * Never drops below 1, because setBuyCount resets it whenever a decrement reaches 1 or less.
	 */
	int buyCount = 1;
	int productType, productId,companyId;
	int activityType;
	/**
	 * Any value other than 0, 1 or 2, including this default, leaves the seckill button as laid
	 * out.
	 */
	private int seckillStatus = -1;
	/**
	 * If either the style list or the size list is non-null, add-cart opens the selector instead
	 * of buying directly.
	 */
	List<AttStyleBean> styleList;
	List<AttSizeBean> sizeList;
	List<AttPriceBean> priceList;
	String imageUrl;
	Button addCartButton;
	
	// 预购参数
	int canBuy;
	/**
	 * These and canBuy above go unchanged to ProductDetailStyleActivity, which reads canBuy and
	 * canBuyDis only for productType 1 or 3.
	 */
	String canBuyDis;
	float needPay;
	float balanceUsed;
	String freightDis;
	
	// 表单
	CustomWebView detailWebView;
	private EditText numberInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_product_detail1);
		initViews();
	}

	@SuppressWarnings("deprecation")
	private void initViews() {
		titleLayout = findViewById(R.id.rl_title_layout);
		// The title bar background starts fully transparent, and onScrollChanged raises its alpha
		// as the page scrolls.
		titleLayout.getBackground().setAlpha(0);
		splitView = findViewById(R.id.view_split);
		loadingView = findViewById(R.id.l_loading_rl);
		emptyView = findViewById(R.id.l_empty_rl);
		
		// 购买尺寸选择器
		styleSelectorView = findViewById(R.id.btn_style_selector);
		titleView = (TextView) findViewById(R.id.tv_title);
		subTitleView = (TextView) findViewById(R.id.tv_sub_title);
		
				
		numberInput = (EditText) findViewById(R.id.et_product_num);
		discountPriceView = (TextView) findViewById(R.id.tv_discount_price);
		originalPriceView = (TextView) findViewById(R.id.tv_original_price);
		saleNumView = (TextView) findViewById(R.id.tv_sale_num);
		shopLayout = (LinearLayout) findViewById(R.id.ll_shoper_layout);
		freightDescView = (TextView) findViewById(R.id.tv_freight_desc);
		companyNameView = (TextView) findViewById(R.id.tv_company_name);
		companyAddressView = (TextView) findViewById(R.id.tv_company_address);
		scrollView = (OverScrollableScrollView) findViewById(R.id.scrollview);
		scrollView.setScrollViewListener(this);
		
		viewFlowHelper = new BannerFlowBinder(
				this, scrollView, R.id.fb_viewflow, R.id.fb_viewflowindic, null);
		// Listeners are attached here, before loadProductDetail runs, so the setClickable(false)
		// calls there stay in effect. Setting a click listener afterwards would make the button
		// clickable again.
		for (int buttonId : buttonIds)
			findViewById(buttonId).setOnClickListener(this);
		
		detailWebView = (CustomWebView) findViewById(R.id.webview);
		detailWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		WebSettings webSettings = detailWebView.getSettings();	// 获取WebView的设置
		// Text with no declared charset decodes as UTF-8. Zoom is allowed, and overview mode opens
		// the page fitted to the view width.
		webSettings.setDefaultTextEncodingName("utf-8");
		webSettings.setNeedInitialFocus(false);
		
		webSettings.setSupportZoom(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		
		loadProductDetail();
	}
	
	/* 加载商品详情品 */
	private void loadProductDetail() {
		// These are the defaults when an extra is missing: type 1, productType 2, productId 0,
		// seckillStatus -1. A bare Intent is therefore handled as an ordinary cart product with
		// the address-lookup type.
		activityType = getIntent().getIntExtra("type", 1);
		productType = getIntent().getIntExtra("productType", 2);
		productId = getIntent().getIntExtra("productId", 0);
		imageUrl = getIntent().getStringExtra("imageUrl");
		seckillStatus = getIntent().getIntExtra("seckillStatus", -1);
		
		// 加载商品详情数据
		ProductDetailRequest request = new ProductDetailRequest();
		request.productType = productType;
		request.proId = productId;
		request.userId = UserManager.getInstance().getUserId(this);
		request.token = UserManager.getInstance().getToken(this);
		
		// 获取并设置 按钮的状态
		addCartButton = (Button) findViewById(R.id.btn_add_cart);
		// For productType 3, only status 1 leaves the button clickable with the red style.
		// Statuses 0 and 2 grey it out and make it unclickable.
		if(productType == 3){
			if(seckillStatus == 0){
				addCartButton.setClickable(false);
				addCartButton.setText("未开始");
				addCartButton.setBackgroundResource(R.drawable.round_shape_gray);
				
			}else if(seckillStatus == 1){
				addCartButton.setClickable(true);
				addCartButton.setText("立即抢购");
				addCartButton.setBackgroundResource(R.drawable.selector_red_btn);
				
			}else if(seckillStatus == 2){
				addCartButton.setClickable(false);
				addCartButton.setText("抢光了");
				addCartButton.setBackgroundResource(R.drawable.round_shape_gray);
			}
		}else{
			// 隐藏商家和收藏
			if(productType == 1){
				shopLayout.setVisibility(View.GONE);
				findViewById(R.id.btn_collection).setVisibility(View.GONE);
				addCartButton.setText("立即兑换");
			}
			// Non-seckill requests carry productId as well as proId, while a seckill request sends
			// proId alone.
			request.productId = productId;
		}
		ApiClient.getInstance().postProductDetail(request, 
				new ProductDetailResponseListener(this),new ProductDetailErrorListener(this));
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 转发赚钱按钮
		case R.id.btn_share_money:
			CommonManager.getInstance().getShareMessage(this, 1, productId, companyId);
			break;
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_collection:// 收藏
			CollectManager.getInstance().AddCollect(this, 1, productId);
			break;
		case R.id.btn_style_selector: // 选择款式
			openStyleSelector();
			break;
		case R.id.btn_company_detail: // 查看商家详情
			
			Intent intent = new Intent(this, CompanyDetailActivity.class);
			intent.putExtra("companyId", companyId);
			intent.putExtra("companyName", companyName);
			startActivity(intent);
			break;
		case R.id.btn_contacts_seller: // 联系商家
			DialogUtil.showCallDialog(this, sellerContact);
			break;
		// 减号
		case R.id.btn_minus:
			// Decrementing at 1 gives 0, and setBuyCount turns that back into 1.
			buyCount--;
			setBuyCount(buyCount);
			break;
		// 加号
		case R.id.btn_plus:
			buyCount++;
			setBuyCount(buyCount);
			break;
		// 添加购物车
		case R.id.btn_add_cart:

			// 有规格尺寸等
			if(styleList != null || sizeList != null){ 
				// When either list exists, the purchase happens in the selector, which repeats
				// this branching once a combination has been chosen.
				openStyleSelector();
				return;
			}
			// 商品详情和类型
			if(detailData != null){
				// A cart product is added with an empty combination name, since no style or size
				// applies. Other types go to the address lookup when activityType is 1, and
				// otherwise straight to message 120.
				if (productType == 2) {
					// 加入购物车
					CartManager.getInstance().addCartProduct(this, detailData, buyCount, "");
				
				} else {
					if (activityType == 1) {
						//请求用户默认地址
						AddressManager.getInstance().getDefaultAddress(this, handler);
						
					}else{
						handler.sendEmptyMessage(120);// 预购
					}
				}
			}
			break;
		// 打开购物车
		case R.id.btn_cart:
			startActivity(new Intent(this, CartActivity.class));
			break;
		// 分享
		case R.id.btn_share:
			DialogUtil.showShareDialog(this);
			break;
		default:
			break;
		}
	}

	private void openStyleSelector() {
		Intent intent = new Intent(this, ProductDetailStyleActivity.class);
		// Every key here must match a read in ProductDetailStyleActivity.initViews, which reads
		// data with getSerializableExtra. The lists are cast to pick the putExtra(String,
		// Serializable) overload, so the runtime list class must implement Serializable or the
		// cast throws.
		intent.putExtra("data", detailData);
		intent.putExtra("attStyle", (Serializable)styleList);
		intent.putExtra("attSize", (Serializable)sizeList);
		intent.putExtra("attPrice", (Serializable)priceList);

		intent.putExtra("title", title);
		intent.putExtra("price", price);
		intent.putExtra("logo", logoUrl);
		intent.putExtra("companyName", companyName);

		intent.putExtra("productType", productType);
		intent.putExtra("productId", productId);
		intent.putExtra("type", activityType);
		//秒杀:0-未开始 1-进行中 2-抢光了
		intent.putExtra("seckillStatus", seckillStatus);
		
		intent.putExtra("needPay", needPay);
		intent.putExtra("balanceUsed", balanceUsed);
		intent.putExtra("freightDis", freightDis);
		
		intent.putExtra("canBuy",canBuy);
		intent.putExtra("canBuyDis",canBuyDis);
		
		startActivity(intent);
	}

	private void setBuyCount(int count) {
		// The field is written only when clamping. Above 1 the caller has already changed
		// buyCount, so only the text changes. For example, at 1 the minus button gives 0, which is
		// clamped and shown as 1.
		if (count <= 1) {
			buyCount = 1;
			numberInput.setText("" + buyCount);
		} else {
			numberInput.setText("" + count);
		}
	}

	@Override
	public void onScrollChanged(OverScrollableScrollView v, int l, int t, int oldl, int oldt) {
		if(titleLayout != null){
			// Alpha grows linearly up to 150 of 255 across the bar's own height. With a 100px bar,
			// t=50 gives 75 and t=120 gives 150. Before layout the height is 0, and t=0 gives 0/0,
			// which is NaN, and the int cast turns that into 0.
			final int y = titleLayout.getHeight();
			
			if(t <= y && t >= 0){
				float alpha = ((float)t / y) * 150 ;
				titleLayout.getBackground().setAlpha((int)alpha);
				titleLayout.invalidate();
			}else if(t <= 0){
				// Negative offsets keep the bar transparent.
				titleLayout.getBackground().setAlpha(0);
			}else if(t > y){
				titleLayout.getBackground().setAlpha(150);
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(handler != null){
			// Every message still queued (120, 121, 203) is removed.
			handler.removeCallbacksAndMessages(null);
		}
	}

}
