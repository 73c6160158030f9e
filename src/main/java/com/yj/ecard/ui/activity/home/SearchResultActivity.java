/*
 * Shows paged product search results and reloads them when the keyword or one of four filters
 * changes. Each load builds a SearchRequest from the user's id and token plus the current keyword,
 * page, sort, category and filter state, and posts it through ApiClient.
 * SearchResultResponseListener and SearchResultErrorListener, each built with this activity, take
 * the reply, and SearchResultRefreshListener is set as the list's refresh listener. emptyView,
 * resultList, resultAdapter, pageIndex and searchResults are package-visible, unlike the filter
 * state, so those classes can reach them.
 */
package com.yj.ecard.ui.activity.home;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.yj.ecard.R;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.http.model.SearchRequest;
import com.yj.ecard.publics.http.request.ApiClient;
import com.yj.ecard.publics.model.SearchBean;
import com.yj.ecard.publics.util.ResourceUtils;
import com.yj.ecard.publics.util.ToastUtils;
import com.yj.ecard.ui.adapter.SearchAdapter;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Clicks for every id in buttonIds come back to this activity's onClick.
 */
public class SearchResultActivity extends Activity implements View.OnClickListener {

    // UI views
    View emptyView;
    PullToRefreshListView resultList;

    private EditText searchInput;
    private View loadingView; // 加载中

    // adapter
    SearchAdapter resultAdapter;

    //-------Values from intent-start-------
    private int sortId;       // 排序id
    private int categoryId;   // 分类id
    //-------From intent-end-------

    //-------Inner values-start-------
    private int pickSelected = 0;        // 是否选中自提
    /**
     * The two flags are 0 or 1 and are sent as isPackage and isPick. The order strings are "desc"
     * or "asc" and are sent as salesType and priceType.
     */
    private int packageSelected = 0;     // 是否选中包邮
    private String priceOrder = "desc";  // 价格从高到低
    private String saleCountOrder  = "desc";  // 销量从高到低

    /**
     * initViews replaces this default with the intent's "keyWord" extra before the first load. If
     * the extra is absent, that value is null.
     */
    private String keyWord = "净";    // 搜索关键字
    /**
     * Pages start at 1. resetSearch and the search button both set it back to 1.
     */
    int pageIndex = 1;
    List<SearchBean> searchResults = new ArrayList<>();  // 存放搜索后返回的结果
    //-------Inner values-end-------

    private static final int[] buttonIds = {R.id.btn_back, R.id.btn_right,
        R.id.btn_sale_count, R.id.btn_price, R.id.btn_package, R.id.btn_pick};

    //-------Callbacks-start-------

    // 下拉刷新回调
    private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener =
        new SearchResultRefreshListener(this);

    //-------Callbacks-end-------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_search_result);

        // initViews must run before loadResults. It reads the intent extras and sets up the
        // loading view that the first load shows.
        initViews();
        loadResults();
    }

    // ---------基本方法-----------
    private void initViews() {
        // Missing extras default to 0. Sort and category are then sent unchanged in every request.
        sortId = getIntent().getIntExtra("sortId", 0);
        categoryId = getIntent().getIntExtra("categoryId", 0);
        keyWord = getIntent().getStringExtra("keyWord");

        this.searchInput = (EditText)findViewById(R.id.et_search_input);
        // 初始化视图资源
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty, null);
        // Both views are inflated without a parent. They are only shown by being set as the list's
        // empty view.
        loadingView = LayoutInflater.from(this).inflate(R.layout.loading, null);

        resultList = (PullToRefreshListView)findViewById(R.id.lv_search_result);
        resultList.setOnRefreshListener(refreshListener);
        // Refresh mode starts as DISABLED, so pulling does nothing until the mode is changed
        // elsewhere.
        resultList.setMode(PullToRefreshBase.Mode.DISABLED);

        // The loading view serves as the empty view for the first load. The search button sets it
        // again before each new search.
        resultList.setEmptyView(loadingView);
        resultAdapter = new SearchAdapter(this);
        resultList.setAdapter(resultAdapter);

        // The input is prefilled only when the keyword is non-empty.
        if (!TextUtils.isEmpty(keyWord)) {
            searchInput.setText(keyWord);
        }

        // Every id in buttonIds must exist in act_search_result. Otherwise findViewById returns
        // null and setOnClickListener throws.
        for (int id : buttonIds) {
            findViewById(id).setOnClickListener(this);
        }
    }

    // 重置列表, 会重新加载
    final void resetSearch() {
        // A new list replaces the old one instead of clearing it. Any other holder of the old list
        // therefore keeps its rows.
        searchResults = new ArrayList<>();
        pageIndex = 1;
        loadResults();
    }

    // 加载搜索结果
    final void loadResults() {
        // Each call asks for one page, pageIndex, with the filter state current at the time of the
        // call.
        SearchRequest request = new SearchRequest();
        request.userId = UserManager.getInstance().getUserId(this);
        request.token = UserManager.getInstance().getToken(this);
        request.salesType = saleCountOrder;
        request.priceType = priceOrder;
        request.isPackage = packageSelected;
        request.isPick = pickSelected;

        request.keyWord = keyWord;
        request.pageIndex = pageIndex;
        request.sort = sortId;
        request.category = categoryId;

        ApiClient.getInstance().postSearch(request, new SearchResultResponseListener(this),
            new SearchResultErrorListener(this));
    }

    @Override
    public void onClick(View v) {
        Drawable drawable;
        int resId;
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_right:
                // The keyword is read from the input only when this button is pressed. An empty
                // input shows a toast and starts no search.
                keyWord = searchInput.getText().toString();
                if (TextUtils.isEmpty(keyWord)) {
                    ToastUtils.showToast(this, "请输入搜索关键字", Toast.LENGTH_LONG);
                    break;
                }

                // The list is cleared in place and paging is reset. The empty view is then hidden
                // and the loading view restored, so loading shows while page 1 is fetched.
                searchResults.clear();
                pageIndex = 1;

                emptyView.setVisibility(View.GONE);
                resultList.setEmptyView(loadingView);
                loadResults();
                break;
            case R.id.btn_sale_count: // 点击销量排序
                // Each tap flips the order. For example, the first tap goes from desc to asc with
                // the down icon, and the second goes back to desc with the up icon.
                if (saleCountOrder.equals("desc")) {
                    saleCountOrder = "asc";
                    resId = R.drawable.ic_indicate_down;
                } else {
                    saleCountOrder = "desc";
                    resId = R.drawable.ic_indicate_up;
                }

                drawable = getResources().getDrawable(resId);
                // setCompoundDrawables draws a drawable at its own bounds, so the bounds must be
                // set first or the icon has no size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                TextView countView = (TextView) findViewById(R.id.btn_sale_count);
                countView.setCompoundDrawables(null, null, drawable, null);
                // The label turns red on the first tap and stays red, because no code path here
                // restores its color.
                countView.setTextColor(ResourceUtils.getColor(this, R.color.red));

                // A filter change restarts from page 1 with a new result list, under the same
                // keyword.
                resetSearch();
                break;
            case R.id.btn_price: // 点击价格排序
                if (priceOrder.equals("desc")) {
                    priceOrder = "asc";
                    resId = R.drawable.ic_indicate_down;
                } else {
                    priceOrder = "desc";
                    resId = R.drawable.ic_indicate_up;
                }
                drawable = getResources().getDrawable(resId);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                TextView priceView = (TextView) findViewById(R.id.btn_price);
                priceView.setCompoundDrawables(null, null, drawable, null);
                priceView.setTextColor(ResourceUtils.getColor(this, R.color.red));

                resetSearch();
                break;
            case R.id.btn_package: // 点击包邮
                // packageSelected toggles between 0 and 1. Switching to 1 shows the up icon, and
                // switching to 0 shows the down icon.
                if (packageSelected == 1) {
                    packageSelected = 0;
                    resId = R.drawable.ic_indicate_down;
                } else {
                    packageSelected = 1;
                    resId = R.drawable.ic_indicate_up;
                }
                drawable = getResources().getDrawable(resId);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                TextView packageView = (TextView) findViewById(R.id.btn_package);
                packageView.setCompoundDrawables(null, null, drawable, null);
                packageView.setTextColor(ResourceUtils.getColor(this, R.color.red));

                resetSearch();
                break;
            case R.id.btn_pick: // 点击自提
                // Uses the same toggle as the package filter, with the result sent as isPick.
                if (pickSelected == 1) {
                    pickSelected = 0;
                    resId = R.drawable.ic_indicate_down;
                } else {
                    pickSelected = 1;
                    resId = R.drawable.ic_indicate_up;
                }
                drawable = getResources().getDrawable(resId);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                TextView pickView = (TextView) findViewById(R.id.btn_pick);
                pickView.setCompoundDrawables(null, null, drawable, null);
                pickView.setTextColor(ResourceUtils.getColor(this, R.color.red));

                resetSearch();
                break;
        }
    }
}
