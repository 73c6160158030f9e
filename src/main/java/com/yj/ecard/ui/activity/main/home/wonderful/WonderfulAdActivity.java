package com.yj.ecard.ui.activity.main.home.wonderful;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.yj.ecard.R;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.http.model.request.Pager;
import com.yj.ecard.publics.http.model.request.WonderfulAdListRequest;
import com.yj.ecard.publics.http.model.response.WonderfulAdListResponse;
import com.yj.ecard.publics.http.request.ApiClient;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.http.volley.VolleyError;
import com.yj.ecard.publics.model.WonderfulAdBean;
import com.yj.ecard.publics.util.JsonUtils;
import com.yj.ecard.ui.activity.base.BaseActivity;
import com.yj.ecard.ui.adapter.WonderfulAdAdapter;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshListView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 精彩广告: paged list of the ad bombs and video ads; a row opens its detail
 * (WonderfulAdClickListener).
 */
public class WonderfulAdActivity extends BaseActivity {

    /** The kind of ad asked for: 0 lists every kind. */
    static final int ALL_SORTS = 0;
    static final int PAGE_SIZE = 10;

    PullToRefreshListView listView;
    WonderfulAdAdapter adapter;
    View emptyView;
    int pageIndex = 1;
    List<WonderfulAdBean> ads = new ArrayList<WonderfulAdBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wonderful_ad);
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty, null);
        listView = (PullToRefreshListView) findViewById(R.id.lv_wonderful_ad);
        listView.setOnRefreshListener(new RefreshListener(this));
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setEmptyView(LayoutInflater.from(context).inflate(R.layout.loading, null));
        adapter = new WonderfulAdAdapter(context);
        listView.setAdapter(adapter);
        loadData();
    }

    final void loadData() {
        WonderfulAdListRequest request = new WonderfulAdListRequest();
        request.sortId = ALL_SORTS;
        request.userId = UserManager.getInstance().getUserId(context);
        request.userName = UserManager.getInstance().getUserName(context);
        request.pager = new Pager();
        request.pager.pageIndex = pageIndex;
        request.pager.pageSize = PAGE_SIZE;
        ApiClient.getInstance().getWonderfulAdList(request, new ListListener(this), new ListListener(this), false);
    }

    /**
     * A page with ads is appended (page 1 starts the list afresh); an empty page, a refusal or a
     * failure shows the empty view.
     */
    static class ListListener implements Response.Listener<JSONObject>, Response.ErrorListener {

        final WonderfulAdActivity activity;

        ListListener(WonderfulAdActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(JSONObject json) {
            activity.listView.onRefreshComplete();
            WonderfulAdListResponse response = JsonUtils.fromJsonObject(json, WonderfulAdListResponse.class);
            if (response == null || response.status == null || response.status.code != 1
                    || response.data == null || response.data.isEmpty()) {
                onErrorResponse(null);
                return;
            }
            if (activity.pageIndex == 1) {
                activity.ads = new ArrayList<WonderfulAdBean>();
            }
            activity.ads.addAll(response.data);
            activity.adapter.setItems(activity.ads);
            activity.listView.setMode(response.isLast ? PullToRefreshBase.Mode.PULL_FROM_START
                    : PullToRefreshBase.Mode.BOTH);
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            activity.listView.onRefreshComplete();
            activity.listView.setEmptyView(activity.emptyView);
        }
    }

    /** Pull-down reloads page 1; pull-up asks for the next page. */
    static class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

        final WonderfulAdActivity activity;

        RefreshListener(WonderfulAdActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            activity.pageIndex = 1;
            activity.loadData();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            activity.pageIndex++;
            activity.loadData();
        }
    }
}
