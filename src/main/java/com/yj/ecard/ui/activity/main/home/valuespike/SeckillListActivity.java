/*
 * Lists flash sales page by page with pull-to-refresh. loadList sends one request for pageIndex
 * and tags both of its listeners with a fresh loadSerial, so replies to older requests are
 * dropped. The listeners then update seckillList, the adapter, the pull mode and the empty and
 * loading views. pageIndex is raised before asking for a later page, and the listeners lower it
 * again when that page fails.
 */
package com.yj.ecard.ui.activity.main.home.valuespike;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.yj.ecard.R;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.http.model.request.SeckillListRequest;
import com.yj.ecard.publics.http.request.ApiClient;
import com.yj.ecard.publics.model.SeckillBean;
import com.yj.ecard.ui.activity.base.BaseActivity;
import com.yj.ecard.ui.adapter.SeckillAdapter;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 超值秒杀: paged list of the current flash sales. A row opens the product as type 3 with its
 * sale status (SeckillClickListener).
 */
public class SeckillListActivity extends BaseActivity implements View.OnClickListener {

    /** The batch asked for: 0 is the current one. */
    static final int CURRENT_PERIOD = 0;

    PullToRefreshListView listView;
    SeckillAdapter adapter;
    View loadingView;
    View emptyView;
    /**
     * Page to ask for next. It starts at 1, and the listeners read it to decide between replacing
     * and appending.
     */
    int pageIndex = 1;
    /**
     * Page 1 replaces this with a new list, so no other code should keep a long-lived reference to
     * it.
     */
    List<SeckillBean> seckillList = new ArrayList<SeckillBean>();

    /** Counts the loads; only the answer to the latest one is shown. */
    int loadSerial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_seckill_list);
        setupViews();
        loadList();
    }

    private void setupViews() {
        findViewById(R.id.btn_back).setOnClickListener(this);
        emptyView = findViewById(R.id.l_empty_rl);
        // Tapping the empty view asks again.
        emptyView.setOnClickListener(this);
        loadingView = findViewById(R.id.l_loading_rl);
        adapter = new SeckillAdapter(this);
        listView = (PullToRefreshListView) findViewById(R.id.lv_seckill);
        listView.setOnRefreshListener(new SeckillRefreshListener(this));
        // Pulling stays off until the first reply sets the mode, so no pull can start a second
        // load before page 1 arrives.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setAdapter(adapter);
    }

    /**
     * Requests the page in pageIndex; page 1 replaces the list when it arrives.
     */
    final void loadList() {
        // Raised before the request so this call's listeners carry the new serial. Example: during
        // a pending page-3 load tagged 5, a pull-down sends page 1 tagged 6. The page-3 reply then
        // carries 5, which differs from 6, so it is dropped and cannot append onto the fresh page
        // 1.
        loadSerial++;
        SeckillListRequest request = new SeckillListRequest();
        request.userId = UserManager.getInstance().getUserId(this);
        request.token = UserManager.getInstance().getToken(this);
        request.pageIndex = pageIndex;
        request.period = CURRENT_PERIOD;
        ApiClient.getInstance().postSeckillList(request, new SeckillListResponseListener(this, loadSerial),
                new SeckillListErrorListener(this, loadSerial));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.l_empty_rl:
                // Restarts from page 1, showing the loading view in place of the empty one until a
                // listener hides it.
                emptyView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                pageIndex = 1;
                loadList();
                break;
        }
    }

    /**
     * Pull-down reloads page 1; pull-up asks for the next page.
     */
    static class SeckillRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

        final SeckillListActivity activity;

        SeckillRefreshListener(SeckillListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Resets to page 1, and the reply then replaces the whole list.
            activity.pageIndex = 1;
            activity.loadList();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Incremented before asking. If that page fails, the listeners set it back, so the
            // next pull-up asks for the same page again.
            activity.pageIndex++;
            activity.loadList();
        }
    }
}
