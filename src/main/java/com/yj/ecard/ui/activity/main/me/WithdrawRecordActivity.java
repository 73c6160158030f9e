/*
 * Shows the user's withdrawal records in pages. Unlike the other list screens here, it builds the
 * request itself with the user id and token from UserManager plus pageIndex, and posts it through
 * ApiClient. Each call creates a new WithdrawRecordResponseListener and
 * WithdrawRecordErrorListener bound to this activity. Pull gestures go to
 * WithdrawRecordRefreshListener. The list, adapter, emptyView, pageIndex and recordList are
 * package-private, within reach of those helpers.
 */
package com.yj.ecard.ui.activity.main.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.yj.ecard.R;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.http.model.request.WithdrawRecordListRequest;
import com.yj.ecard.publics.http.request.ApiClient;
import com.yj.ecard.publics.model.WithdrawBean;
import com.yj.ecard.ui.activity.base.BaseActivity;
import com.yj.ecard.ui.adapter.WithdrawAdapter;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class WithdrawRecordActivity extends BaseActivity {

    private View loadingView;
    View emptyView;
    PullToRefreshListView listView;
    int pageIndex = 1;
    WithdrawAdapter adapter;
    List<WithdrawBean> recordList = new ArrayList<>();
    private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new WithdrawRecordRefreshListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_withdraw_record);

        initViews();
        loadData();
    }

    private void initViews(){
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty, null);
        loadingView = LayoutInflater.from(context).inflate(R.layout.loading, null);
        listView = (PullToRefreshListView)findViewById(R.id.lv_withdraw_record);
        listView.setOnRefreshListener(refreshListener);
        // Pull is disabled at start, and loadingView stands in as the empty view while the first
        // page loads.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setEmptyView(loadingView);
        adapter = new WithdrawAdapter(this);
        listView.setAdapter(adapter);
    }


    /**
     * Builds a new request on each call and reads pageIndex at that moment. A caller that sets
     * pageIndex first gets that page; for example, pageIndex 2 sends request.pageIndex 2.
     */
    final void loadData(){
        WithdrawRecordListRequest request = new WithdrawRecordListRequest();
        request.userId = UserManager.getInstance().getUserId(context);
        request.token = UserManager.getInstance().getToken(context);
        request.pageIndex = pageIndex;

        ApiClient.getInstance().postWithdrawRecordList(request, new WithdrawRecordResponseListener(this), new WithdrawRecordErrorListener(this));
    }
}
