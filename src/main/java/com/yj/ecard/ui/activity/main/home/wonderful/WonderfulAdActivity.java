/*
 * Fills the paged ad list. loadData asks for every kind of ad with the user id and name and the
 * inherited page index and PAGE_SIZE. onResponse parses the reply and gives showPage its data list
 * and last-page flag. A reply that did not parse or whose status code is not 1 becomes a null page
 * that is marked as not last.
 */
package com.yj.ecard.ui.activity.main.home.wonderful;

import android.os.Bundle;

import com.yj.ecard.R;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.http.model.request.Pager;
import com.yj.ecard.publics.http.model.request.WonderfulAdListRequest;
import com.yj.ecard.publics.http.model.response.WonderfulAdListResponse;
import com.yj.ecard.publics.http.request.ApiClient;
import com.yj.ecard.publics.model.WonderfulAdBean;
import com.yj.ecard.publics.util.JsonUtils;
import com.yj.ecard.ui.activity.base.PagedListActivity;
import com.yj.ecard.ui.adapter.WonderfulAdAdapter;

import org.json.JSONObject;

/**
 * 精彩广告: paged list of the ad bombs and video ads; a row opens its detail
 * (WonderfulAdClickListener).
 */
public class WonderfulAdActivity extends PagedListActivity<WonderfulAdBean> {

    /** The kind of ad asked for: 0 lists every kind. */
    static final int ALL_SORTS = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showList(R.layout.act_wonderful_ad, R.id.lv_wonderful_ad, new WonderfulAdAdapter(context));
    }

    @Override
    protected void loadData() {
        WonderfulAdListRequest request = new WonderfulAdListRequest();
        // ALL_SORTS is 0, so no single kind of ad is picked out.
        request.sortId = ALL_SORTS;
        request.userId = UserManager.getInstance().getUserId(context);
        request.userName = UserManager.getInstance().getUserName(context);
        request.pager = new Pager();
        request.pager.pageIndex = pageIndex;
        request.pager.pageSize = PAGE_SIZE;
        // This activity is passed as both the success and the error listener.
        ApiClient.getInstance().getWonderfulAdList(request, this, this, false);
    }

    @Override
    public void onResponse(JSONObject json) {
        WonderfulAdListResponse response = JsonUtils.fromJsonObject(json, WonderfulAdListResponse.class);
        // The check is the same as in the other paged lists, but this reply keeps its rows in
        // data, not dataList.
        boolean ok = response != null && response.status != null && response.status.code == 1;
        showPage(ok ? response.data : null, ok && response.isLast);
    }
}
