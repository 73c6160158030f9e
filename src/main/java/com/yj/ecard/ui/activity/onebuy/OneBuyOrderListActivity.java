/*
 * Shows the user's one-buy order history in a pull-to-refresh list, fetched from the server one
 * page at a time. initUi turns pulling off, shows a loading view and asks for the first page. The
 * refresh listener either resets to page 1 with a fresh list or moves to the next page, then calls
 * loadData again. Each response appends its page to mList, hands the whole list to the adapter and
 * picks the pull mode from isLast. mList and pageIndex are shared by the listener and the network
 * callbacks, and a failed request moves pageIndex back.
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
import com.yj.ecard.publics.http.model.OneBuyOrderListRequest;
import com.yj.ecard.publics.http.model.OneBuyOrderListResponse;
import com.yj.ecard.publics.http.volley.VolleyError;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.ui.activity.base.BaseActivity;
import com.yj.ecard.ui.adapter.OneBuyOrderAdapter;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 一元购订单列表
 *
 */
public class OneBuyOrderListActivity extends BaseActivity {

    private View emptyView;
    private View loadingView;
    private OneBuyOrderAdapter mAdapter;
    private PullToRefreshListView mListView;
    /**
     * Page numbers start at 1; a pull-down refresh resets to 1 and each pull-up adds one before
     * the request is sent, and takes it back when the request fails.
     */
    private int pageIndex = 1;//默认第1页
    /**
     * Holds every page loaded since the last pull-down, in arrival order; each response passes the
     * whole list to the adapter, not just the new page.
     */
    private List<OneBuyOrderListResponse.OneBuyOrderListModel> mList = new ArrayList<>();

    private void initUi() {
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty, null);
        loadingView = LayoutInflater.from(this).inflate(R.layout.loading, null);
        mListView = (PullToRefreshListView) findViewById(R.id.lv_onebuy_history);
        mListView.setOnRefreshListener(onRefreshListener);
        // Pulling stays off until the first response or error sets a mode, so no second request
        // can start before the first page arrives or fails.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        // The loading view stands in as the empty view only until the first callback, since both
        // callbacks swap in emptyView.
        mListView.setEmptyView(loadingView);

        mAdapter = new OneBuyOrderAdapter(this);
        mListView.setAdapter(mAdapter);

        loadData();
    }

    private PullToRefreshBase.OnRefreshListener2<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            //下拉刷新,重新加载
            mList = new ArrayList<>();
            // A new list was made above, so page 1 is not appended after rows from earlier pages.
            pageIndex = 1;
            loadData();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            //上拉加载更多
            pageIndex++;
            loadData();
        }
    };

    /**
     * 加载历史记录
     */
    private void loadData() {
        OneBuyOrderListRequest request = new OneBuyOrderListRequest();
        request.userId = UserManager.getInstance().getUserId(this);
        request.token = UserManager.getInstance().getToken(this);
        request.pageIndex = pageIndex;
        ApiClient.getInstance().postOneBuyOrderList(request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Ends the pull indicator before parsing, so it stops in both branches below.
                mListView.onRefreshComplete();

                OneBuyOrderListResponse result = JsonUtils.fromJsonObject(response, OneBuyOrderListResponse.class);
                // With a null dataList the adapter is given mList as it is, and the pull mode is
                // left unchanged.
                if (result.dataList != null) {
                    //填充订单列表
                    mList.addAll(result.dataList);
                    mAdapter.setItems(mList);
                    mListView.setEmptyView(emptyView);
                    // Example: with three pages, the response to page 3 sets isLast, so only
                    // pull-down stays on and no page 4 is asked for.
                    if (result.isLast) {
                        //是否最后一页
                        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        //下拉刷新、上拉加载更多同时存在
                        mListView.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                } else {
                    //没有数据
                    mAdapter.setItems(mList);
                    mListView.setEmptyView(emptyView);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mListView.onRefreshComplete();
                mListView.setEmptyView(emptyView);
                // A failed pull-up on page 3 drops pageIndex back to 2, so the next pull-up asks
                // for page 3 again. A failed first page turns on pull-down, so the user can retry
                // after the initial DISABLED mode.
                if (pageIndex > 1) {
                    pageIndex--;
                } else {
                    mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initUi, because initUi looks up the list by id.
        setContentView(R.layout.act_onebuy_history);

        initUi();
    }
}
