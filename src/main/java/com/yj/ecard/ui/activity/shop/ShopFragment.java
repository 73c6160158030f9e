/*
 * Shows one category of shops as a paged pull-to-refresh list inside the shop pager. onCreateView
 * inflates the layout, and initViews wires the list and sends the first request through loadShops.
 * The reply arrives asynchronously in ShopListResponseListener or ShopListErrorListener, and
 * ShopRefreshListener drives every later request. All three listeners reach directly into the
 * package-visible fields shopList, pageIndex, listView, adapter and emptyView, so those fields are
 * the state the fragment shares with them.
 */
package com.yj.ecard.ui.activity.shop;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.yj.ecard.R;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.http.model.ShopListRequest;
import com.yj.ecard.publics.http.model.ShopListResponse;
import com.yj.ecard.publics.http.request.ApiClient;
import com.yj.ecard.ui.activity.base.BaseFragment;
import com.yj.ecard.ui.adapter.ShopListAdapter;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ShopFragment extends BaseFragment {
    View emptyView;
    PullToRefreshListView listView;
    ShopListAdapter adapter;
    /**
     * Page number sent with the next request, starting at 1. ShopRefreshListener resets it to 1 or
     * increments it before calling loadShops.
     */
    int pageIndex = 1;

    private View rootView, loadingView;
    private boolean initialized = false;
    private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new ShopRefreshListener(this);
    /**
     * Rows gathered across all loaded pages. The response listener appends to this list and hands
     * the whole list to the adapter.
     */
    List<ShopListResponse.ShopInfo> shopList = new ArrayList<ShopListResponse.ShopInfo>();

    public static Fragment newInstance(Bundle args) {
        Fragment fragment = new ShopFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fm_shop_list, null);
        initViews();
        return rootView;
    }

    private void initViews() {
        emptyView = LayoutInflater.from(activity).inflate(R.layout.empty, null);
        loadingView = LayoutInflater.from(activity).inflate(R.layout.loading, null);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.lv_common);
        listView.setOnRefreshListener(refreshListener);
        // Pulling stays off until a reply arrives. The response listener then picks a mode based
        // on whether more pages exist.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        // The loading view stands in while the adapter is empty. The listeners swap in emptyView
        // when nothing comes back.
        listView.setEmptyView(loadingView);
        adapter = new ShopListAdapter(activity);
        listView.setAdapter(adapter);

        loadShops();
        initialized = true;
    }

    /**
     * Expects the arguments bundle that newInstance sets; ShopListActivity's pager adapter always
     * supplies one holding sortId, and a missing key yields 0. pageIndex is sent as it stands, so
     * callers must set it first.
     */
    final void loadShops() {
        Bundle args = getArguments();
        int sortId = args.getInt("sortId", 0);
        ShopListRequest request = new ShopListRequest();
        request.userId = UserManager.getInstance().getUserId(activity);
        request.token = UserManager.getInstance().getToken(activity);
        request.pageIndex = pageIndex;
        request.sortId = sortId;
        ApiClient.getInstance().postShopList(request, new ShopListResponseListener(this), new ShopListErrorListener(this));
    }
}
