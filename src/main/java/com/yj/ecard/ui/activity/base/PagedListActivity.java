package com.yj.ecard.ui.activity.base;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.http.volley.VolleyError;
import com.yj.ecard.ui.adapter.base.BaseListAdapter;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshListView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen of one paged list: page 1 on start and on pull-down, the next page on pull-up. A page
 * with rows is appended (page 1 starts the list afresh); an empty page, a refusal or a failure
 * shows the empty view. Subclasses ask for a page in loadData and read the reply in onResponse.
 */
public abstract class PagedListActivity<T> extends BaseActivity
        implements Response.Listener<JSONObject>, Response.ErrorListener {

    protected static final int PAGE_SIZE = 10;

    PullToRefreshListView listView;
    BaseListAdapter<T> adapter;
    View emptyView;
    protected int pageIndex = 1;
    List<T> items = new ArrayList<T>();

    /** Shows the layout, sets its list up with the adapter and asks for page 1. */
    protected void showList(int layoutId, int listId, BaseListAdapter<T> adapter) {
        setContentView(layoutId);
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty, null);
        listView = (PullToRefreshListView) findViewById(listId);
        listView.setOnRefreshListener(new RefreshListener());
        // Pulling stays off until a page arrives, so no pull can start a second request while page
        // 1 loads.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        // The loading view serves as the empty view until a reply swaps in emptyView.
        listView.setEmptyView(LayoutInflater.from(context).inflate(R.layout.loading, null));
        this.adapter = adapter;
        listView.setAdapter(adapter);
        loadData();
    }

    /** Asks for page pageIndex of PAGE_SIZE rows, answered to this screen. */
    protected abstract void loadData();

    /** Shows a page's rows (null when the reply is a refusal). */
    protected void showPage(List<T> rows, boolean isLast) {
        if (rows == null || rows.isEmpty()) {
            // An empty page is handled like a failure. Rows already shown stay, and the empty view
            // is only visible when the list has no rows.
            onErrorResponse(null);
            return;
        }
        listView.onRefreshComplete();
        // Page 1 replaces the rows, so a pull-down drops the pages already loaded.
        if (pageIndex == 1) {
            items = new ArrayList<T>();
        }
        items.addAll(rows);
        adapter.setItems(items);
        // After the last page only pull-down is left. Otherwise pull-up asks for page pageIndex +
        // 1.
        listView.setMode(isLast ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Called with null from showPage as well as by Volley, so the error argument is not read.
        listView.onRefreshComplete();
        listView.setEmptyView(emptyView);
    }

    /** Pull-down reloads page 1; pull-up asks for the next page. */
    class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            pageIndex = 1;
            loadData();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            pageIndex++;
            loadData();
        }
    }
}
