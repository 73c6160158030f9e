/*
 * Shows one company's details inside a single ListView: an inflated header holds the name, logo,
 * picture and count views, an inflated footer holds a sticky-header grid, and a BannerAdapter
 * supplies the rows between them. onCreate sets the layout and then setupViews, which builds the
 * header and footer before attaching the adapter, hooks the four buttons, and posts the detail
 * request. The response and error listener objects each receive this activity, so the
 * package-visible view fields and adapter are left for them to fill. postDelayedTask schedules a
 * separate gift runnable three seconds later.
 */
package com.yj.ecard.ui.activity.home;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.business.common.CommonManager;
import com.yj.ecard.business.mine.CollectManager;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.http.model.CompanyDetailRequest;
import com.yj.ecard.publics.http.request.ApiClient;
import com.yj.ecard.publics.util.DialogUtil;
import com.yj.ecard.ui.adapter.BannerAdapter;
import com.yj.ecard.ui.views.custom.ResizableImageView;
import com.yj.ecard.ui.views.stickygridheaders.StickyGridHeadersGridView;

public class CompanyDetailActivity extends Activity implements View.OnClickListener {
    private ListView bannerList;
    int companyId;
    View loadingView;
    View emptyView;
    BannerAdapter adapter;
    StickyGridHeadersGridView gridView;
    TextView companyNameView;
    ImageView logoView;
    TextView newCountView;
    TextView allCountView;
    ResizableImageView companyPicView;
    /**
     * setupViews looks up each id in the activity layout and makes this activity its click
     * listener. An id missing from act_company_detail makes findViewById return null, and the
     * setOnClickListener call then throws.
     */
    private static final int[] buttonIds = {
            R.id.btn_collect,
            R.id.btn_share_money,
            R.id.btn_back,
            R.id.btn_share
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_company_detail);
        setupViews();
    }

    private void setupViews() {
        String companyName = getIntent().getStringExtra("companyName");
        // A missing or empty "companyName" extra leaves tv_title untouched and sets the activity's
        // own title instead.
        if (!TextUtils.isEmpty(companyName))
            ((TextView)findViewById(R.id.tv_title))
                    .setText(companyName);
        else
            setTitle("公司详情");
        loadingView = findViewById(R.id.l_loading_rl);
        emptyView = findViewById(R.id.l_empty_rl);
        bannerList = (ListView) findViewById(R.id.lv_banner);
        bannerList.setFocusable(false);
        adapter = new BannerAdapter(this);
        // Header and footer are added before setAdapter at the next step. On older platform
        // versions ListView rejects header views added after an adapter has been set.
        addHeader();
        addFooter();
        bannerList.setAdapter(adapter);
        for (int id : buttonIds) {
            findViewById(id)
                    .setOnClickListener(this);
        }
        loadDetail();
    }

    private void addHeader() {
        // bannerList is assigned in setupViews just before this runs. If it were null, no header
        // would be inflated and every header view field would stay null.
        if (bannerList != null) {
            // Inflating with a null parent drops the root's XML layout params; the ListView gives
            // the header its own.
            View headerView = LayoutInflater.from(this).inflate(R.layout.act_company_detail_header, null);
            allCountView = (TextView) headerView.findViewById(R.id.tv_all_count);
            newCountView = (TextView) headerView.findViewById(R.id.tv_new_count);
            companyPicView = (ResizableImageView) headerView.findViewById(R.id.iv_company_pic);
            companyNameView = (TextView) headerView.findViewById(R.id.tv_company_name);
            logoView = (ImageView) headerView.findViewById(R.id.iv_logo);
            bannerList.addHeaderView(headerView);
        }
    }

    private void addFooter() {
        View footerView = LayoutInflater.from(this).inflate(R.layout.act_company_detail_footer, null);
        gridView = (StickyGridHeadersGridView) footerView.findViewById(R.id.gridview);
        gridView.setFocusable(false);
        bannerList.addFooterView(footerView);
    }

    private void loadDetail() {
        // A missing extra gives id 0. The value is kept in a field because onClick reuses it for
        // share and collect after the request has gone out.
        companyId = getIntent().getIntExtra("companyId", 0);
        CompanyDetailRequest companyDetailRequest = new CompanyDetailRequest();
        companyDetailRequest.comId = companyId;
        companyDetailRequest.userId = UserManager.getInstance().getUserId(this);
        companyDetailRequest.token = UserManager.getInstance().getToken(this);
        ApiClient.getInstance().postCompanyDetail(companyDetailRequest, new CompanyDetailResponseListener(this), new CompanyDetailErrorListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_share_money:
                // This uses the companyId stored by loadDetail, which runs during onCreate before
                // any click can arrive.
                CommonManager.getInstance().getShareMessage(this, 2, 0, companyId);
                break;
            case R.id.btn_collect:
                CollectManager.getInstance().AddCollect(this, 2, companyId);
                break;
            case R.id.btn_back:
                this.finish();
                break;
            case R.id.btn_share:
                DialogUtil.showShareDialog(this);
                break;
        }
    }

    /**
     * new Handler() binds to the looper of the calling thread, so this must be called on a thread
     * that has one. The runnable fires 3000 ms later, and nothing in this class cancels it.
     */
    final void postDelayedTask() {
        new Handler().postDelayed(new CompanyGiftRunnable(this), 3000L);
    }
}
