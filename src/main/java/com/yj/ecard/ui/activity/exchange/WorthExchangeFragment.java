/*
 * Lists exchange items of list type 1 in a pull-to-refresh list, page by page. onCreateView builds
 * the list with a loading view as its empty view and requests page 1 through ExchangeTabManager.
 * WorthListHandler applies each reply, and WorthRefreshListener resets or advances pageNum before
 * calling loadData again. dataList and pageNum are the state those three share.
 */
package com.yj.ecard.ui.activity.exchange;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.yj.ecard.R;
import com.yj.ecard.business.main.ExchangeTabManager;
import com.yj.ecard.publics.util.CallbackHandler;
import com.yj.ecard.publics.model.ExchangeBean;
import com.yj.ecard.ui.activity.base.BaseFragment;
import com.yj.ecard.ui.adapter.ExchangeAdapter;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase.Mode;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase.OnRefreshListener2;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 超值换
 * 
 */
public class WorthExchangeFragment extends BaseFragment {

    private View contentView;

    private View loadingView;

    PullToRefreshListView listView;

    ExchangeAdapter adapter;

    View emptyView;

    /**
     * Page number sent with the next request; starts at 1.
     */
    int pageNum = 1;

    /**
     * Items gathered across pages; the handler hands this whole list to the adapter.
     */
    List<ExchangeBean> dataList = new ArrayList<ExchangeBean>();

    public static Fragment newInstance(Bundle bundle) {
        WorthExchangeFragment fragment = new WorthExchangeFragment();
        // A null bundle leaves the fragment without arguments.
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews must run before loadData because the callback uses listView and adapter.
        contentView = inflater.inflate(R.layout.fm_bottom_tab_exchange, null);

        initViews();

        loadData();

        return contentView;
    }

    private void initViews() {
        emptyView = LayoutInflater.from(activity).inflate(R.layout.empty, null);
        loadingView = LayoutInflater.from(activity).inflate(R.layout.loading, null);

        listView = (PullToRefreshListView) contentView.findViewById(R.id.lv_common);
        listView.setOnRefreshListener(refreshListener);
        // Pulling stays disabled until the first successful reply sets a mode, so no refresh or
        // next page can be asked for before then.
        listView.setMode(Mode.DISABLED);
        // The loading view shows while the list is empty; the handler swaps in emptyView on an
        // empty or failed reply.
        listView.setEmptyView(loadingView);

        adapter = new ExchangeAdapter(activity, getListType());
        listView.setAdapter(adapter);
    }

    /**
     * Field initializers run at construction, so this listener and the callback exist before
     * onCreateView uses them.
     */
    private OnRefreshListener2<ListView> refreshListener = new WorthRefreshListener(this);

    final void loadData() {
        // The reply comes back through callback to WorthListHandler.
        ExchangeTabManager.getInstance().getExchangeListData(activity, callback, getListType(), pageNum);
    }

    private CallbackHandler callback = new CallbackHandler(new WorthListHandler(this));

    /**
     * This 1 goes both to the adapter and to every list request.
     */
    public int getListType() {
        return 1;
    }

}
