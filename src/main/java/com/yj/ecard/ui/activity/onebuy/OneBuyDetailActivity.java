/*
 * Shows the detail of a single one-buy item and lets the user choose how many to buy. loadData
 * reads the "id" and "imgUrl" extras, posts the detail request, and on success fills the texts,
 * the progress bar, the picture flow and the buyer list; a null model or an error shows the empty
 * view instead. The response also stores proId, title and the HTML content for later button
 * clicks. The plus and minus buttons change count through setProductNum, which keeps it at 1 or
 * more, and the buy button passes proId, count, title, price and imgUrl on to
 * OneBuyPayDetailActivity.
 */
package com.yj.ecard.ui.activity.onebuy;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.http.request.ApiClient;
import com.yj.ecard.publics.util.JsonUtils;
import com.yj.ecard.publics.http.model.OneBuyDetailRequest;
import com.yj.ecard.publics.http.model.OneBuyDetailResponse;
import com.yj.ecard.publics.http.volley.VolleyError;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.ui.activity.base.BaseActivity;
import com.yj.ecard.ui.activity.home.CartActivity;
import com.yj.ecard.ui.adapter.OneBuyBuyerAdapter;
import com.yj.ecard.ui.views.custom.ShowAllListView;
import com.yj.ecard.ui.views.viewflow.OneBuyPicFlowBinder;

import org.json.JSONObject;

/*
 * 夺宝详情
 */
public class OneBuyDetailActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Ids wired to onClick in initUi; each one must exist in the layout, or findViewById returns
	 * null and the setOnClickListener call throws.
	 */
	private static final int[] btns = { R.id.btn_last, R.id.btn_detail, R.id.btn_minus, R.id.btn_plus, R.id.btn_add_cart, R.id.btn_cart };

	private EditText mEtProductNum;
	private TextView mTvNumber;
	private TextView mTvTitle;
	private TextView mTvNeedCount;
	private TextView mTvRemainCount;
	private ShowAllListView mListView;
	private View mEmptyView;
	private View mLoadingView;
	private View mListViewLayout;
	private OneBuyPicFlowBinder mViewFlow;
	private View mBannerView;
	private ProgressBar mProgressbar;

	/**
	 * Stays null until a detail response arrives, so the detail button does nothing before then.
	 */
	private String mHtmlContent;

	/**
	 * Quantity to buy; it starts at 1 and setProductNum raises any value below 1 back to 1.
	 */
	private int count = 1;
	// 商品id
	private int proId;
	private String title;
	/**
	 * Starts at 1, is never reassigned in this class, and is forwarded as a float extra.
	 */
	private float price = 1;
	/**
	 * Comes from the launching intent, not from the detail response, and is only forwarded to the
	 * pay screen.
	 */
	private String imgUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_onebuy_detail);
		initUi();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mViewFlow != null) {
			mViewFlow.stopAutoScroll();
		}
	}

	private void initUi() {
		mEmptyView = this.findViewById(R.id.l_empty_rl);
		mLoadingView = this.findViewById(R.id.l_loading_rl);
		mBannerView = findViewById(R.id.banner_layout);

		mListViewLayout = this.findViewById(R.id.ll_listview_layout);
		mEtProductNum = (EditText) findViewById(R.id.et_product_num);
		mTvNumber = (TextView) findViewById(R.id.tv_number);
		mTvTitle = (TextView) findViewById(R.id.tv_title);
		mListView = (ShowAllListView) findViewById(R.id.listview);
		mTvNeedCount = (TextView) findViewById(R.id.tv_need_count);
		mTvRemainCount = (TextView) findViewById(R.id.tv_remain_count);
		mProgressbar = (ProgressBar) findViewById(R.id.progressbar);

		mViewFlow = new OneBuyPicFlowBinder(getApplicationContext(), mBannerView, R.id.fb_viewflow, R.id.fb_viewflowindic, null);
		// Makes the banner area non-focusable.
		mBannerView.setFocusable(false);

		for (int id : btns) {
			findViewById(id).setOnClickListener(this);
		}
		loadData();
	}

	private void loadData() {
		imgUrl = getIntent().getStringExtra("imgUrl");

		OneBuyDetailRequest params = new OneBuyDetailRequest();
		params.userId = UserManager.getInstance().getUserId(this);
		params.token = UserManager.getInstance().getToken(this);
		// Falls back to 0 when the intent carries no "id" extra.
		params.id = getIntent().getIntExtra("id", 0);
		ApiClient.getInstance().postOneBuyDetail(params, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jsonObject) {
				OneBuyDetailResponse response = JsonUtils.fromJsonObject(jsonObject, OneBuyDetailResponse.class);
				OneBuyDetailResponse.OneBuyDetailModel model = response.data;
				if (model != null) {
					proId = model.id;
					title = model.title;
					mTvNumber.setText("期号：" + model.issueNum);
					mTvTitle.setText(model.title);
					mTvNeedCount.setText("总需" + model.needCount + "人次");
					// Html.fromHtml renders the remaining count in the given colour inside the
					// label.
					mTvRemainCount.setText(Html.fromHtml("剩余<font color=#ef6e06>" + model.remainCount + "</font>"));
					mHtmlContent = model.content;

					// The secondary bar fills buyCount out of needCount; for example, needCount
					// 100 and buyCount 40 fill 40% of the bar.
					mProgressbar.setMax(model.needCount);
					mProgressbar.setSecondaryProgress(model.buyCount);

					if (model.picList != null) {
						mViewFlow.bind(model.picList);
					}
					if (model.buyerList != null) {
						// Looks up the same view id that mListView holds, then makes it
						// non-focusable before attaching a new adapter.
						ShowAllListView listView = (ShowAllListView) findViewById(R.id.listview);
						listView.setFocusable(false);
						OneBuyBuyerAdapter adapter = new OneBuyBuyerAdapter(OneBuyDetailActivity.this);
						adapter.setItems(model.buyerList);
						listView.setAdapter(adapter);
					} else {
						// With no buyer list, the whole list section is hidden rather than shown
						// empty.
						mListViewLayout.setVisibility(View.GONE);
					}

					// The loading view is hidden only on this success path; the null-model and
					// error branches only show the empty view.
					mLoadingView.setVisibility(View.GONE);
				} else {
					mEmptyView.setVisibility(View.VISIBLE);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				mEmptyView.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Keeps the displayed quantity at 1 or more. For example, with count 1, minus makes count 0,
	 * and this call sets it back to 1 and shows "1"; plus from 3 makes 4 and shows "4". There is
	 * no upper bound.
	 */
	private void setProductNum(int num) {
		if (num <= 1) {
			count = 1;
			mEtProductNum.setText(count + "");
		} else {
			mEtProductNum.setText(num + "");
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_last:
			// 往期揭晓
			startActivity(new Intent(this, OneBuyHistoryActivity.class));
			break;
		case R.id.btn_detail:
			// 图文详情
			if (mHtmlContent != null) {
				Intent intent = new Intent(this, OneBuyDetailHtmlActivity.class);
				intent.putExtra("content", mHtmlContent);
				startActivity(intent);
			}
			break;
		case R.id.btn_minus:
			// 减
			setProductNum(--count);
			break;
		case R.id.btn_plus:
			// 加
			setProductNum(++count);
			break;
		case R.id.btn_add_cart:
			// 立即一元购
			Intent intent = new Intent(this, OneBuyPayDetailActivity.class);
			intent.putExtra("proId", proId);
			intent.putExtra("count", count);
			intent.putExtra("title", title);
			intent.putExtra("price", price);
			intent.putExtra("imgUrl", imgUrl);

			startActivity(intent);
			break;
		case R.id.btn_cart:
			// 购物车
			startActivity(new Intent(this, CartActivity.class));
			break;
		}
	}
}
