/*
 * Shows the user's preferential entries in pages from MeTabManager.getMyPreferentialListData.
 * onCreate builds the list and requests page pageIndex, which starts at 1. Replies go to
 * messageCallback, which wraps a MyPreferentialHandler made with this activity. Pull gestures go
 * to MyPreferentialRefreshListener. The list, adapter, emptyView, pageIndex and preferentialList
 * are package-private, within reach of those helpers.
 */
package com.yj.ecard.ui.activity.main.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.yj.ecard.R;
import com.yj.ecard.business.main.MeTabManager;
import com.yj.ecard.publics.model.MyPreferentialBean;
import com.yj.ecard.publics.util.CallbackHandler;
import com.yj.ecard.ui.activity.base.BaseActivity;
import com.yj.ecard.ui.adapter.MyPreferentialAdapter;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MyPreferentialActivity extends BaseActivity {

    private View loadingView;
    View emptyView;
    PullToRefreshListView listView;
    MyPreferentialAdapter adapter;
    int pageIndex = 1;
    List<MyPreferentialBean> preferentialList = new ArrayList<>();
    private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new MyPreferentialRefreshListener(this);
    private CallbackHandler messageCallback = new CallbackHandler(new MyPreferentialHandler(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_preferential);

        initViews();
        loadData();
    }

    private void initViews(){
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty, null);
        loadingView = LayoutInflater.from(context).inflate(R.layout.loading, null);
        listView = (PullToRefreshListView)findViewById(R.id.lv_my_preferential);
        listView.setOnRefreshListener(refreshListener);
        // Pull is disabled when the screen opens.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        // The empty layout is set from the start, so an empty list shows it even while the first
        // page is loading.
        listView.setEmptyView(emptyView);
        adapter = new MyPreferentialAdapter(this);
        listView.setAdapter(adapter);
    }

    /**
     * Requests the page in pageIndex, so a helper that changes pageIndex first gets that page.
     */
    final void loadData(){
        MeTabManager.getInstance().getMyPreferentialListData(context, messageCallback, pageIndex);
    }
}
