/*
 * Shows a ranking list fetched in one request through MeTabManager.getRankingListData. The reply
 * goes to messageCallback, which wraps a RankingListHandler made with this activity. There is no
 * page index and no refresh listener, so the screen loads once per onCreate.
 */
package com.yj.ecard.ui.activity.main.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.yj.ecard.R;
import com.yj.ecard.business.main.MeTabManager;
import com.yj.ecard.publics.util.CallbackHandler;
import com.yj.ecard.ui.activity.base.BaseActivity;
import com.yj.ecard.ui.adapter.RankingAdapter;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshListView;

public class RankingListActivity extends BaseActivity {

    private View loadingView;
    View emptyView;
    PullToRefreshListView listView;
    RankingAdapter adapter;
    private CallbackHandler messageCallback = new CallbackHandler(new RankingListHandler(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_ranking_list);

        initViews();
        loadData();
    }

    private void initViews(){
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty, null);
        loadingView = LayoutInflater.from(context).inflate(R.layout.loading, null);
        listView = (PullToRefreshListView)findViewById(R.id.lv_ranking);
        // Pull is disabled and no refresh listener is set, so nothing in this class starts a
        // reload.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        // loadingView fills the list area until the adapter has rows.
        listView.setEmptyView(loadingView);
        adapter = new RankingAdapter(context);
        listView.setAdapter(adapter);
    }

    /**
     * A single request with no page argument.
     */
    private void loadData(){
        MeTabManager.getInstance().getRankingListData(context, messageCallback);
    }
}
