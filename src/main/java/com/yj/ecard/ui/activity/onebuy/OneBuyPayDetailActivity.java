/*
 * Confirms and pays for a one-buy purchase of a single product. initUi finds the views, wires the
 * confirm button and calls setParams, which reads the product from the launching Intent and shows
 * it. It then calls loadData, which fetches the user's default address and keeps its id in
 * addressId. submitOrder sends product, count and addressId. Result code 1 means the purchase is
 * already done, and code 2 starts an Alipay payment through AlipayManager with handler as the
 * callback. Both a direct purchase and a successful payment open the order list and close this
 * screen.
 */
package com.yj.ecard.ui.activity.onebuy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.yj.ecard.R;
import com.yj.ecard.business.alipay.AlipayManager;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.http.request.ApiClient;
import com.yj.ecard.publics.util.JsonUtils;
import com.yj.ecard.publics.util.CallbackHandler;
import com.yj.ecard.publics.util.ImageLoader;
import com.yj.ecard.publics.util.ImageSource;
import com.yj.ecard.publics.http.model.OneBuySubmitRequest;
import com.yj.ecard.publics.http.model.OneBuySubmitResponse;
import com.yj.ecard.publics.http.model.request.AddressRequest;
import com.yj.ecard.publics.http.model.response.AddressResponse;
import com.yj.ecard.publics.http.volley.VolleyError;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.model.AddressBean;
import com.yj.ecard.ui.activity.base.BaseActivity;

import java.text.DecimalFormat;

import org.json.JSONObject;

/**
 * 一元购支付明细
 *
 */
public class OneBuyPayDetailActivity extends BaseActivity {

    private static final int[] btns = {R.id.btn_confirm_pay};//确认支付按钮

    /**
     * Loading overlay for the default-address request; it is hidden once an address arrives or the
     * request fails.
     */
    private View mLoadingView;

    private TextView tvContactName;//联系人姓名
    private TextView tvContactPhone;//联系人电话
    private TextView tvContactAddress;//联系人地址

    private TextView tvProductTitle;//商品标题
    private TextView tvProductPrice;//商品单价
    private TextView tvProductCount;//商品数量
    private TextView tvTotalPrice;//商品总价
    private TextView tvBalance;//账户余额

    private ImageView ivProductLogo;//商品logo

    /**
     * Stays 0 until an address response with data arrives; submitOrder sends whatever value it
     * holds at that moment.
     */
    private int addressId;//地址id

    private int proId;//商品ID
    private int count = 1;//数量
    private float price = 1;//商品单价
    private String title;//商品标题
    private String imgUrl;//商品logo
    private DecimalFormat mDecimalFormat;//设置保留位数的格式

    /**
     * 初始化实例
     */
    {
        // The pattern always gives two decimals and at least one integer digit, e.g. 1.5f prints
        // as "1.50" and 0.3f as "0.30".
        mDecimalFormat = new DecimalFormat("######0.00");
    }

    private void initUi() {
        mLoadingView = findViewById(R.id.l_loading_rl);

        tvContactName = (TextView) findViewById(R.id.tv_contact_name);
        tvContactPhone = (TextView) findViewById(R.id.tv_contact_phone);
        tvContactAddress = (TextView) findViewById(R.id.tv_contact_address);

        tvProductTitle = (TextView) findViewById(R.id.tv_product_title);
        tvProductPrice = (TextView) findViewById(R.id.tv_product_price);
        ivProductLogo = (ImageView) findViewById(R.id.iv_product_logo);
        tvProductCount = (TextView) findViewById(R.id.tv_product_count);
        tvTotalPrice = (TextView) findViewById(R.id.tv_total_price);
        tvBalance = (TextView) findViewById(R.id.tv_balance);

        //确认支付
        findViewById(R.id.btn_confirm_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOrder();
            }
        });

        // setParams writes into the text views found above, so it must run after them.
        setParams();
        loadData();
    }

    /**
     * 加载信息
     */
    private void loadData() {
        AddressRequest request = new AddressRequest();
        request.userId = UserManager.getInstance().getUserId(context);
        request.token = UserManager.getInstance().getToken(context);
        ApiClient.getInstance().postDefaultAddress(request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                AddressResponse addressResponse = JsonUtils.fromJsonObject(response, AddressResponse.class);
                AddressBean result = addressResponse.data;
                // A response without data leaves the contact fields and addressId untouched.
                if (result != null) {
                    addressId = result.id;
                    tvContactName.setText("姓名：" + result.recName);
                    tvContactPhone.setText("" + result.recPhone);
                    tvContactAddress.setText("" + result.address);
                    mLoadingView.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(getApplicationContext(), R.string.error_tips, Toast.LENGTH_SHORT).show();
                mLoadingView.setVisibility(View.GONE);
            }
        });
    }

    private void setParams() {
        // Missing extras fall back to proId 0, count 1 and price 1; title and imgUrl become null.
        proId = getIntent().getIntExtra("proId", 0);
        count = getIntent().getIntExtra("count", 1);
        price = getIntent().getFloatExtra("price", 1);
        title = getIntent().getStringExtra("title");
        imgUrl = getIntent().getStringExtra("imgUrl");

        tvProductTitle.setText(title);
        // The unit price uses plain float-to-string conversion, so 1f shows as "￥1.0", while the
        // total below goes through mDecimalFormat.
        tvProductPrice.setText("￥" + price);
        tvProductCount.setText("x" + count);
        // The total is computed as a float, e.g. price 1 and count 5 give "总计：￥5.00".
        tvTotalPrice.setText("总计：￥" + mDecimalFormat.format(price * count));

        //获取帐户余额
        tvBalance.setText(UserManager.getInstance().getBalance(this));

        //填充logo
        ImageLoader.displayImage(this, ImageSource.NETWORK, imgUrl,
                R.drawable.icon_default_background_150x150,
                R.drawable.icon_default_background_150x150,
                ivProductLogo);
    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        // The loading state covers the whole submit request; both callbacks dismiss it.
        showLoading();

        OneBuySubmitRequest request = new OneBuySubmitRequest();
        request.userId = UserManager.getInstance().getUserId(this);
        request.token = UserManager.getInstance().getToken(this);
        request.proId = proId;
        request.count = count;
        request.addressId = addressId;
        ApiClient.getInstance().postOneBuySubmit(request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                OneBuySubmitResponse result = JsonUtils.fromJsonObject(response, OneBuySubmitResponse.class);
                // Codes other than 1 and 2 show nothing and only dismiss the loading state.
                switch (result.status.code) {
                    case 1://直接购买成功
                        Toast.makeText(getApplicationContext(), "" + result.status.msg, Toast.LENGTH_SHORT).show();

                        //跳转列表
                        startActivity(new Intent(OneBuyPayDetailActivity.this, OneBuyOrderListActivity.class));
                        finish();
                        break;
                    case 2://需要支付宝支付
                        Toast.makeText(getApplicationContext(), "" + result.status.msg, Toast.LENGTH_SHORT).show();

                        OneBuySubmitResponse.OneBuySubmitData data = result.data;
                        // The product title is passed as both subject and body, and needPay is
                        // turned into a string by concatenation.
                        toAliPay(data.title, data.title, data.orderNum, data.needPay + "");
                        break;
                }

                // Runs after the switch in every case, including after finish() in case 1.
                dismissLoading();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoading();
            }
        });
    }

    /**
     * 支付宝支付
     */
    private void toAliPay(String title, String body, String orderNumber, String price) {
        AlipayManager.getInstance().SDKPay(this, handler, title, body, orderNumber, price);
    }

    /**
     * Receives the Alipay result from AlipayManager; a message with what 1 carries the result text
     * in obj.
     */
    private CallbackHandler handler = new CallbackHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // 支付结果包含9000则代表支付成功
                    if (((String) msg.obj).contains("9000")) {
                        Toast.makeText(getApplicationContext(), "支付成功！", Toast.LENGTH_SHORT).show();

                        //跳转列表
                        startActivity(new Intent(OneBuyPayDetailActivity.this, OneBuyOrderListActivity.class));
                        // Any other result string shows nothing and keeps this screen open, so the
                        // user can press confirm again.
                        finish();
                    }
                    break;
            }

            // Returning true marks every message as handled, so the handler does no further
            // processing.
            return true;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initUi, because initUi finds the views by id.
        setContentView(R.layout.act_onebuy_pay_detail);

        initUi();
    }
}
