/*
 * Lets the user pick a style and size before buying. It rebuilds the product state that
 * ProductDetailActivity passes in Intent extras, fills two grids, and looks up the price row for
 * the chosen pair. The checked style and size ids are stored through CommonManager and reset to -1
 * in onCreate, so each opening starts with nothing chosen. updatePrice reads them back, and only a
 * matching price row sets chosenComName, which the buy button requires. Buying then follows the
 * same three branches as the detail page, with ProductDetailIntentHandler receiving the address
 * lookup or message 120.
 */
package com.yj.ecard.ui.activity.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.yj.ecard.R;
import com.yj.ecard.business.common.CommonManager;
import com.yj.ecard.business.home.CartManager;
import com.yj.ecard.business.mine.AddressManager;
import com.yj.ecard.publics.http.model.ProductDetailResponse.AttPriceBean;
import com.yj.ecard.publics.http.model.ProductDetailResponse.AttSizeBean;
import com.yj.ecard.publics.http.model.ProductDetailResponse.AttStyleBean;
import com.yj.ecard.publics.http.model.ProductDetailResponse.ProductDetailData;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;
import com.yj.ecard.publics.util.ToastUtils;
import com.yj.ecard.ui.adapter.AttSizeAdapter;
import com.yj.ecard.ui.adapter.AttStyleAdapter;
import com.yj.ecard.ui.views.custom.MyGridView;

import java.util.List;

public class ProductDetailStyleActivity extends Activity implements OnClickListener {

	// 产品款式中按钮的ID
	private static final int[] buttonIds = { R.id.btn_close, R.id.btn_minus, R.id.btn_plus, R.id.btn_add_cart };

	ImageView logoView;
	private TextView titleView, priceView, countView;
	private EditText numberInput;
	private View styleLayout, sizeLayout;
	private MyGridView styleGrid, sizeGrid;
	List<AttStyleBean> styleList;
	List<AttSizeBean> sizeList;
	private List<AttPriceBean> priceList;
	TextView chooseView;

	AttStyleAdapter styleAdapter;
	AttSizeAdapter sizeAdapter;
	/**
	 * type holds the detail page's activityType. The value 1 sends a buy to the default-address
	 * lookup, and any other value posts message 120.
	 */
	int buyCount = 1, type;
	int productType, productId;
	float price;
	String title, logo, companyName, freightDis;

	// 预购参数
	float needPay;
	float balanceUsed;
	
	/**
	 * Null until updatePrice finds a match. It keeps the last matched name if a later choice
	 * matches no row.
	 */
	String chosenComName; // 选择产品的名称
	private int seckillStatus = -1;

	private Handler handler = new ProductDetailIntentHandler(this);
	private ProductDetailData detailData;
	Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_product_detail_style);
		// 重置规格状态为初始化
		CommonManager.getInstance().setCheckedStyleId(context, -1);
		CommonManager.getInstance().setCheckedSizeId(context, -1);
		initViews();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}
	
	@SuppressWarnings({ "unchecked", "deprecation" })
	private void initViews() {
		// Stretches the window to fill the screen, whatever size its theme would give it.
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		// The defaults match the detail page: type 1, productType 2, productId 0, price 0,
		// seckillStatus -1.
		type = getIntent().getIntExtra("type", 1);
		productType = getIntent().getIntExtra("productType", 2);
		productId = getIntent().getIntExtra("productId", 0);
		detailData = (ProductDetailData) getIntent().getSerializableExtra("data");
		styleList = (List<AttStyleBean>) getIntent().getSerializableExtra("attStyle");
		sizeList = (List<AttSizeBean>) getIntent().getSerializableExtra("attSize");
		priceList = (List<AttPriceBean>) getIntent().getSerializableExtra("attPrice");
		price = getIntent().getFloatExtra("price", 0);
		title = getIntent().getStringExtra("title");
		logo = getIntent().getStringExtra("logo");
		seckillStatus = getIntent().getIntExtra("seckillStatus", -1);
		companyName = getIntent().getStringExtra("companyName");
		
		freightDis  = getIntent().getStringExtra("freightDis");
		needPay = getIntent().getFloatExtra("needPay", 0);
		balanceUsed = getIntent().getFloatExtra("balanceUsed", 0);
		
		countView = (TextView) findViewById(R.id.tv_count);
		logoView = (ImageView) findViewById(R.id.iv_product_logo);
		titleView = (TextView) findViewById(R.id.tv_product_title);
		priceView = (TextView) findViewById(R.id.tv_product_price);
		chooseView = (TextView) findViewById(R.id.tv_product_choose);
		styleGrid = (MyGridView) findViewById(R.id.gridview_style);
		sizeGrid = (MyGridView) findViewById(R.id.gridview_size);
		numberInput = (EditText) findViewById(R.id.et_product_num);
		styleLayout = findViewById(R.id.ll_style_layout);
		sizeLayout = findViewById(R.id.ll_size_layout);
		
		// 获取购买状态和购买按钮
		Button button = (Button)findViewById(R.id.btn_add_cart);
		// For productType 1 or 3, canBuy 1 makes the button clickable with the red style. Any
		// other value, including 0 when the extra is missing, greys it out. Both cases show
		// canBuyDis as the text.
		if(productType == 1 || productType == 3){
			int canBuy = getIntent().getIntExtra("canBuy", 0);
			String canBuyDis = getIntent().getStringExtra("canBuyDis");
			if(canBuy == 1){
				button.setClickable(true);
				button.setText(canBuyDis+"");
				button.setBackgroundResource(R.drawable.selector_red_btn);
			}else{
				button.setClickable(false);
				button.setText(canBuyDis+"");
				button.setBackgroundResource(R.drawable.round_shape_gray);
			}
		}
		
		// Only a null list hides its section; an empty list still shows it.
		if (styleList == null)
			styleLayout.setVisibility(View.GONE);

		if (sizeList == null)
			sizeLayout.setVisibility(View.GONE);

		titleView.setText(title);
		// Float concatenation shows 12f as ￥12.0 and 12.5f as ￥12.5, until updatePrice replaces it
		// with the matched row's price.
		priceView.setText("￥" + price);
		ImageLoader.displayImage(this, ImageSource.NETWORK, logo, R.drawable.icon_default_background_150x150, R.drawable.icon_default_background_150x150, logoView);
		for (int buttonId : buttonIds)
			findViewById(buttonId).setOnClickListener(this);

		// 填充颜色款式数据表格
		styleAdapter = new AttStyleAdapter(this);
		styleGrid.setAdapter(styleAdapter);
		styleAdapter.setItems(styleList);
		styleGrid.setOnItemClickListener(new ProductStyleClickListener(this));

		// 填充分尺寸数据表格
		sizeAdapter = new AttSizeAdapter(this);
		sizeGrid.setAdapter(sizeAdapter);
		sizeAdapter.setItems(sizeList);
		sizeGrid.setOnItemClickListener(new ProductSizeClickListener(this));
	}

	/**
	 * The key follows which lists exist: the style id alone, the size id alone, or style-size. For
	 * example, style 5 with size 7 gives 5-7. If only style 5 has been picked, the key is 5--1,
	 * which matches no row, so the text stays. All of priceList is scanned and the last matching
	 * row wins. priceList must be non-null here.
	 */
	final void updatePrice() {

		int styleId = CommonManager.getInstance().getCheckedStyleId(context);
		int sizeId = CommonManager.getInstance().getCheckedSizeId(context);

		String combination = "";
		if (styleList != null && sizeList == null) {
			combination = styleId + "";
		} else if (sizeList != null && styleList == null) {
			combination = sizeId + "";
		} else if (styleList != null && sizeList != null) {
			combination = styleId + "-" + sizeId;
		}

		for (AttPriceBean bean : priceList) {
			if (combination.equals(bean.combination)) {
				priceView.setText("￥" + bean.price);
				chooseView.setText("已选：' " + bean.comName + " '   ' 库存：" + bean.inventory + " '");
				chosenComName = bean.comName;
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 减号
		case R.id.btn_minus:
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
			// chosenComName is set only by updatePrice, so the toast appears until some choice has
			// matched a price row.
			if (TextUtils.isEmpty(chosenComName)) {
				ToastUtils.showToast(this, "请选择商品样式或规格", Toast.LENGTH_LONG);
			} else {
				if (detailData != null) {
					if (productType == 2) {
						// Unlike on the detail page, the chosen combination name is stored with
						// the cart entry.
						CartManager.getInstance().addCartProduct(this, detailData, buyCount, chosenComName);
						
					} else {
						if (type == 1) {
							// 获取默认地址
							AddressManager.getInstance().getDefaultAddress(this, handler);
							
						}else{
							handler.sendEmptyMessage(120);
						}
					}
				}

			}
			break;
		// 关闭页面
		case R.id.btn_close:
			finish();
			break;
		default:
			break;
		}
	}

	private void setBuyCount(int count) {
		// Both texts show buyCount. The caller has already changed it, so either branch shows the
		// new count, clamped to a minimum of 1.
		if (count <= 1) {
			buyCount = 1;
			countView.setText("购买数量：" + buyCount);
			numberInput.setText("" + buyCount);
		} else {
			numberInput.setText("" + count);
			countView.setText("购买数量：" + buyCount);
		}
	}

}
