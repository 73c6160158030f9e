/*
 * Shows past draw results as a paged pull-to-refresh list. pageIndex and mList are shared by
 * loadData and both refresh callbacks: pulling down starts a new list at page 1, and pulling up
 * moves to the next page. Each response appends its rows to mList, passes the whole list to the
 * adapter, and chooses the pull mode from isLast. A failed later page steps pageIndex back so the
 * same page is asked for again.
 */
package com.yj.ecard.ui.activity.onebuy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.yj.ecard.R;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.http.request.ApiClient;
import com.yj.ecard.publics.util.JsonUtils;
import com.yj.ecard.publics.http.model.OneBuyHistoryRequest;
import com.yj.ecard.publics.http.model.OneBuyHistoryResponse;
import com.yj.ecard.publics.http.volley.VolleyError;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.ui.activity.base.BaseActivity;
import com.yj.ecard.ui.adapter.OneBuyHistoryAdapter;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/*
 * 往期揭晓
 */
public class OneBuyHistoryActivity extends BaseActivity {

	private PullToRefreshListView mListView;
	private View emptyView;
	private View loadingView;
	private OneBuyHistoryAdapter mAdapter;

	/**
	 * Page numbers start at 1; pullup raises this before loading, and a failed load above page 1
	 * lowers it again.
	 */
	private int pageIndex = 1;
	/**
	 * Collects the rows of every page loaded so far; a pull-down replaces it with a new list.
	 */
	private List<OneBuyHistoryResponse.OneBuyHistoryModel> mList = new ArrayList<OneBuyHistoryResponse.OneBuyHistoryModel>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_onebuy_history);
		initUi();
	}

	private void initUi() {
		// The loading view is the list's empty view until the first response or error, when the
		// empty layout takes its place.
		emptyView = LayoutInflater.from(this).inflate(R.layout.empty, null);
		loadingView = LayoutInflater.from(this).inflate(R.layout.loading, null);

		mListView = (PullToRefreshListView) findViewById(R.id.lv_onebuy_history);
		mListView.setOnRefreshListener(onRefreshListener);
		// Pulling is off until the first page arrives or fails, so no refresh can start before the
		// first load finishes.
		mListView.setMode(PullToRefreshBase.Mode.DISABLED);
		mListView.setEmptyView(loadingView);

		mAdapter = new OneBuyHistoryAdapter(this);
		mListView.setAdapter(mAdapter);

		loadData();
	}

	private void loadData() {
		OneBuyHistoryRequest params = new OneBuyHistoryRequest();
		params.userId = UserManager.getInstance().getUserId(this);
		params.token = UserManager.getInstance().getToken(this);
		params.pageIndex = pageIndex;

		ApiClient.getInstance().postOneBuyHistory(params, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jsonObject) {
				// Ends the refresh indicator first, whether or not the response carries data.
				mListView.onRefreshComplete();
				OneBuyHistoryResponse response = JsonUtils.fromJsonObject(jsonObject, OneBuyHistoryResponse.class);
				if (response.dataList != null) {
					mList.addAll(response.dataList);
					// The adapter receives the whole accumulated list every time, not just the new
					// page.
					mAdapter.setItems(mList);
					mListView.setEmptyView(emptyView);
					// On the last page only pull-down stays enabled, so no further page can be
					// requested.
					if (response.isLast) {
						mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					} else {
						mListView.setMode(PullToRefreshBase.Mode.BOTH);
					}
				} else {
					// A null list still pushes mList to the adapter; right after a pull-down that
					// list is new and empty, so the old rows disappear, and the pull mode is left
					// unchanged.
					mAdapter.setItems(mList);
					mListView.setEmptyView(emptyView);
				}

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				mListView.onRefreshComplete();
				mListView.setEmptyView(emptyView);
				// A failed later page rolls the index back, so the next pull-up asks for the same
				// page again (page 3 fails, pageIndex returns to 2, and the next pull-up asks for
				// 3). A failed first page turns on pull-down so the user can retry.
				if (pageIndex > 1) {
					pageIndex -= 1;
				} else {
					mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				}
			}
		});
	}

	private PullToRefreshBase.OnRefreshListener2<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			// 下拉刷新
			mList = new ArrayList<OneBuyHistoryResponse.OneBuyHistoryModel>();
			pageIndex = 1;
			loadData();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// 上拉加载更多
			pageIndex += 1;
			loadData();
		}
	};

}
