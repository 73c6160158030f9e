/*
 * Shows a paged list for the recommendation id passed in the "id" extra. setupViews wires a
 * DailyAdapter and a refresh listener, keeps pull gestures disabled, then calls loadList. loadList
 * sends the current pageIndex with the user id and token. The response and error listeners receive
 * this activity, and the package-visible fields (pageIndex, dailyList, adapter, loadingView,
 * emptyView) are left open to them.
 */
package com.yj.ecard.ui.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.yj.ecard.R;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.http.model.DailyListRequest;
import com.yj.ecard.publics.http.model.DailyListResponse;
import com.yj.ecard.publics.http.request.ApiClient;
import com.yj.ecard.ui.activity.base.BaseActivity;
import com.yj.ecard.ui.adapter.DailyAdapter;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class DailyListActivity extends BaseActivity {
    PullToRefreshListView listView;
    DailyAdapter adapter;
    View loadingView;
    View emptyView;
    /**
     * Pages count from 1. loadList reads this field on every call, so it must be changed before
     * loadList to fetch a different page.
     */
    int pageIndex = 1;
    List<DailyListResponse.DailyInfo> dailyList = new ArrayList<DailyListResponse.DailyInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_daily_list);
        setupViews();
    }

    private void setupViews() {
        emptyView = findViewById(R.id.l_empty_rl);
        loadingView = findViewById(R.id.l_loading_rl);
        adapter = new DailyAdapter(this);
        listView = (PullToRefreshListView) findViewById(R.id.lv_daily);
        listView.setOnRefreshListener(refreshListener);
        // With the mode DISABLED, the user cannot pull, so refreshListener is not triggered by
        // gestures until the mode is changed.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setAdapter(adapter);
        loadList();
    }

    final void loadList() {
        DailyListRequest dailyListRequest = new DailyListRequest();
        dailyListRequest.userId = UserManager.getInstance().getUserId(this);
        dailyListRequest.token = UserManager.getInstance().getToken(this);
        // A missing "id" extra sends recomId 0.
        dailyListRequest.recomId = getIntent().getIntExtra("id", 0);
        dailyListRequest.pageIndex = pageIndex;
        ApiClient.getInstance().postRecomShopList(dailyListRequest, new DailyListResponseListener(this), new DailyListErrorListener(this));
    }

    /**
     * Field initializers run during construction, before onCreate. That is why this is non-null
     * when setupViews registers it, even though it is declared below the methods.
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new DailyListRefreshListener(this);
}
