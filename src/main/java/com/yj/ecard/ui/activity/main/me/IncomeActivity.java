/*
 * Lists income entries in pages from MeTabManager.getIncomeListData. onCreate builds the list and
 * requests page pageIndex, which starts at 1. Replies go to messageCallback, which wraps an
 * IncomeHandler made with this activity. Pull gestures go to IncomeRefreshListener. The list,
 * adapter, emptyView, pageIndex and incomeList are package-private, so those helpers in the same
 * package can reach them.
 */
package com.yj.ecard.ui.activity.main.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.yj.ecard.R;
import com.yj.ecard.business.main.MeTabManager;
import com.yj.ecard.publics.model.IncomeBean;
import com.yj.ecard.publics.util.CallbackHandler;
import com.yj.ecard.ui.activity.base.BaseActivity;
import com.yj.ecard.ui.adapter.IncomeAdapter;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class IncomeActivity extends BaseActivity {

    private View loadingView;
    View emptyView;
    PullToRefreshListView listView;
    int pageIndex = 1;
    IncomeAdapter adapter;
    List<IncomeBean> incomeList = new ArrayList<>();
    private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new IncomeRefreshListener(this);
    private CallbackHandler messageCallback = new CallbackHandler(new IncomeHandler(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_income);

        initViews();
        loadData();
    }

    private void initViews(){
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty, null);
        loadingView = LayoutInflater.from(context).inflate(R.layout.loading, null);
        listView = (PullToRefreshListView)findViewById(R.id.lv_income);
        listView.setOnRefreshListener(refreshListener);
        // Pull starts out disabled, and loadingView stands in as the empty view while the first
        // page is in flight.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setEmptyView(loadingView);
        adapter = new IncomeAdapter(context);
        listView.setAdapter(adapter);
    }

    /**
     * Requests the page in pageIndex, so a caller that changes pageIndex first gets that page.
     */
    final void loadData(){
        MeTabManager.getInstance().getIncomeListData(context, messageCallback, pageIndex);
    }
}
