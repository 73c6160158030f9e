/*
 * Shows one one-buy order, looked up by the "orderNum" extra. On success it fills the product
 * name, issue number, receiver details and status. If the order has lucky-number entries, it puts
 * a caption row at the top of that list and shows them; otherwise it hides the list section. A
 * null model or an error shows the empty view, and only success hides the loading view.
 */
package com.yj.ecard.ui.activity.onebuy;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.http.request.ApiClient;
import com.yj.ecard.publics.util.JsonUtils;
import com.yj.ecard.publics.http.model.OneBuyOrderDetailRequest;
import com.yj.ecard.publics.http.model.OneBuyOrderDetailResponse;
import com.yj.ecard.publics.http.volley.VolleyError;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.ui.activity.base.BaseActivity;
import com.yj.ecard.ui.adapter.OneBuyLuckyNumberAdapter;
import com.yj.ecard.ui.views.custom.ShowAllListView;

import org.json.JSONObject;

/*
 * 订单详情
 */
public class OneBuyOrderDetailActivity extends BaseActivity {

	private TextView mTvProductTitle;
	private TextView mTvProductNum;
	private TextView mTvContactName;
	private TextView mTvContactPhone;
	private TextView mTvContactAddress;
	private TextView mTvOrderStatus;

	private View mEmptyView;
	private View mLoadingView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_onebuy_order_detail);
		initUi();
	}

	private void initUi() {
		mEmptyView = findViewById(R.id.l_empty_rl);
		mLoadingView = findViewById(R.id.l_loading_rl);
		mTvProductTitle = (TextView) findViewById(R.id.tv_product_title);
		mTvProductNum = (TextView) findViewById(R.id.tv_product_number);
		mTvContactName = (TextView) findViewById(R.id.tv_contact_name);
		mTvContactPhone = (TextView) findViewById(R.id.tv_contact_phone);
		mTvContactAddress = (TextView) findViewById(R.id.tv_contact_address);
		mTvOrderStatus = (TextView) findViewById(R.id.tv_order_status);
		loadData();
	}

	private void loadData() {
		OneBuyOrderDetailRequest params = new OneBuyOrderDetailRequest();
		params.userId = UserManager.getInstance().getUserId(this);
		params.token = UserManager.getInstance().getToken(this);
		// getStringExtra returns null when the extra is missing, and that null is what gets sent.
		params.orderNum = getIntent().getStringExtra("orderNum");
		ApiClient.getInstance().postOneBuyOrderDetail(params, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jsonObject) {
				OneBuyOrderDetailResponse response = JsonUtils.fromJsonObject(jsonObject, OneBuyOrderDetailResponse.class);
				OneBuyOrderDetailResponse.OneBuyOrderDetailData model = response.data;
				if (model != null) {
					mTvProductTitle.setText(model.proName);
					mTvProductNum.setText("期号：" + model.issueNum);
					mTvContactPhone.setText("电话：" + model.recPhone);
					mTvContactName.setText("收货人：" + model.recName);
					mTvContactAddress.setText("收货地址：" + model.recAddress);
					// The status label is rendered as HTML so the status value shows in colour.
					mTvOrderStatus.setText(Html.fromHtml("订单状态：<font color=#ef6e06>" + model.statusDis + "</font>"));
					// A null list and an empty list are handled the same way: the list section is
					// hidden.
					if (model.orderInfolist != null && !model.orderInfolist.isEmpty()) {
						// 添加标题头
						OneBuyOrderDetailResponse.OneBuyLuckerModel title = new OneBuyOrderDetailResponse.OneBuyLuckerModel();
						title.addTime = "夺宝时间";
						title.luckyNum = "幸运号码";
						title.winDis = "是否中奖";
						// Inserts into the response's own list, putting the caption at index 0.
						model.orderInfolist.add(0, title);
						ShowAllListView listView = (ShowAllListView) findViewById(R.id.listview);
						OneBuyLuckyNumberAdapter adapter = new OneBuyLuckyNumberAdapter(OneBuyOrderDetailActivity.this);
						listView.setAdapter(adapter);
						adapter.setItems(model.orderInfolist);
					} else {
						findViewById(R.id.ll_listview_layout).setVisibility(View.GONE);
					}

					// The loading view is hidden only here; the null-model and error branches
					// leave it as it is.
					mLoadingView.setVisibility(View.GONE);
				} else {
					mEmptyView.setVisibility(View.VISIBLE);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// An error shows the empty view but leaves the loading view unchanged.
				mEmptyView.setVisibility(View.VISIBLE);
			}
		});
	}

}
