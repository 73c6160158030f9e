package com.yj.ecard.ui.activity.main.home.valuespike;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.yj.ecard.R;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.http.model.request.Pager;
import com.yj.ecard.publics.http.model.request.SeckillRecordRequest;
import com.yj.ecard.publics.http.model.response.SeckillRecordResponse;
import com.yj.ecard.publics.http.request.ApiClient;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.http.volley.VolleyError;
import com.yj.ecard.publics.model.ExchangeRecordBean;
import com.yj.ecard.publics.util.JsonUtils;
import com.yj.ecard.ui.activity.base.BaseActivity;
import com.yj.ecard.ui.adapter.ExchangeRecordAdapter;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshListView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 秒杀记录: the user's flash-sale orders, paged, in the rows of the exchange records (the reply
 * has the exchange record list's fields).
 */
public class SeckillRecordActivity extends BaseActivity {

    static final int PAGE_SIZE = 10;

    PullToRefreshListView listView;
    ExchangeRecordAdapter adapter;
    View emptyView;
    int pageIndex = 1;
    List<ExchangeRecordBean> records = new ArrayList<ExchangeRecordBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_seckill_record);
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty, null);
        listView = (PullToRefreshListView) findViewById(R.id.lv_seckill_record);
        listView.setOnRefreshListener(new RefreshListener(this));
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setEmptyView(LayoutInflater.from(context).inflate(R.layout.loading, null));
        adapter = new ExchangeRecordAdapter(this);
        listView.setAdapter(adapter);
        loadData();
    }

    final void loadData() {
        SeckillRecordRequest request = new SeckillRecordRequest();
        request.userId = UserManager.getInstance().getUserId(context);
        request.userName = UserManager.getInstance().getUserName(context);
        request.pager = new Pager();
        request.pager.pageIndex = pageIndex;
        request.pager.pageSize = PAGE_SIZE;
        ApiClient.getInstance().getSeckillRecord(request, new RecordListener(this), new RecordListener(this), false);
    }

    /**
     * A page with records is appended (page 1 starts the list afresh); an empty page, a refusal
     * or a failure shows the empty view.
     */
    static class RecordListener implements Response.Listener<JSONObject>, Response.ErrorListener {

        final SeckillRecordActivity activity;

        RecordListener(SeckillRecordActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(JSONObject json) {
            activity.listView.onRefreshComplete();
            SeckillRecordResponse response = JsonUtils.fromJsonObject(json, SeckillRecordResponse.class);
            if (response == null || response.status == null || response.status.code != 1
                    || response.dataList == null || response.dataList.isEmpty()) {
                onErrorResponse(null);
                return;
            }
            if (activity.pageIndex == 1) {
                activity.records = new ArrayList<ExchangeRecordBean>();
            }
            activity.records.addAll(response.dataList);
            activity.adapter.setItems(activity.records);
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

        final SeckillRecordActivity activity;

        RefreshListener(SeckillRecordActivity activity) {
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
