/*
 * Loads one page of the user's flash-sale records at a time. loadData sends the user id and name
 * with the inherited pageIndex and PAGE_SIZE, and this activity is given to ApiClient as both
 * listeners. onResponse parses the reply and passes its rows and last-page flag to showPage.
 */
package com.yj.ecard.ui.activity.main.home.valuespike;

import android.os.Bundle;

import com.yj.ecard.R;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.http.model.request.Pager;
import com.yj.ecard.publics.http.model.request.SeckillRecordRequest;
import com.yj.ecard.publics.http.model.response.SeckillRecordResponse;
import com.yj.ecard.publics.http.request.ApiClient;
import com.yj.ecard.publics.model.ExchangeRecordBean;
import com.yj.ecard.publics.util.JsonUtils;
import com.yj.ecard.ui.activity.base.PagedListActivity;
import com.yj.ecard.ui.adapter.ExchangeRecordAdapter;

import org.json.JSONObject;

/**
 * 秒杀记录: the user's flash-sale orders, paged, in the rows of the exchange records (the reply
 * has the exchange record list's fields).
 */
public class SeckillRecordActivity extends PagedListActivity<ExchangeRecordBean> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The rows use ExchangeRecordAdapter, since each record comes back as an
        // ExchangeRecordBean.
        showList(R.layout.act_seckill_record, R.id.lv_seckill_record, new ExchangeRecordAdapter(this));
    }

    @Override
    protected void loadData() {
        SeckillRecordRequest request = new SeckillRecordRequest();
        request.userId = UserManager.getInstance().getUserId(context);
        request.userName = UserManager.getInstance().getUserName(context);
        request.pager = new Pager();
        // The page number is read when the request is built, so it is whatever pageIndex holds at
        // this call.
        request.pager.pageIndex = pageIndex;
        request.pager.pageSize = PAGE_SIZE;
        ApiClient.getInstance().getSeckillRecord(request, this, this, false);
    }

    @Override
    public void onResponse(JSONObject json) {
        SeckillRecordResponse response = JsonUtils.fromJsonObject(json, SeckillRecordResponse.class);
        // A reply counts only if it parsed, has a status and that status code is 1. Anything else
        // passes a null list and false for the last-page flag.
        boolean ok = response != null && response.status != null && response.status.code == 1;
        showPage(ok ? response.dataList : null, ok && response.isLast);
    }
}
