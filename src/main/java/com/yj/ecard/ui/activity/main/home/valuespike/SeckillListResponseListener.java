/*
 * Applies one flash-sale page to SeckillListActivity, but only if its serial matches the
 * activity's latest load. Page 1 builds a new list and later pages append to it. isLast decides
 * whether pull-up stays on. Every path that gets past the serial check ends by matching the empty
 * view to the list.
 */
package com.yj.ecard.ui.activity.main.home.valuespike;

import android.view.View;
import android.widget.Toast;

import com.yj.ecard.publics.http.model.response.SeckillListResponse;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.model.SeckillBean;
import com.yj.ecard.publics.util.JsonUtils;
import com.yj.ecard.publics.util.ToastUtils;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One page of flash sales: status 1 shows it (page 1 replaces, later pages append); other codes
 * show the server's message, and the empty view when nothing is listed.
 */
class SeckillListResponseListener implements Response.Listener<JSONObject> {

    final SeckillListActivity activity;
    private final int serial;

    SeckillListResponseListener(SeckillListActivity activity, int serial) {
        this.activity = activity;
        this.serial = serial;
    }

    @Override
    public void onResponse(JSONObject json) {
        // The pull animation and loading view are left to the newer load's listeners.
        if (serial != activity.loadSerial) {
            return;
        }
        activity.listView.onRefreshComplete();
        activity.loadingView.setVisibility(View.GONE);
        SeckillListResponse response = JsonUtils.fromJsonObject(json, SeckillListResponse.class);
        // A success with an empty list still counts as success: the page adds nothing and isLast
        // alone sets the mode.
        if (response.status != null && response.status.code == 1 && response.dataList != null) {
            // A new list instead of clear(), so page 1 replaces whatever a pull-down found on
            // screen.
            if (activity.pageIndex == 1) {
                activity.seckillList = new ArrayList<SeckillBean>();
            }
            activity.seckillList.addAll(response.dataList);
            activity.adapter.setItems(activity.seckillList);
            // isLast leaves only pull-down. Otherwise pull-up stays on and asks for pageIndex plus
            // one.
            activity.listView.setMode(response.isLast ? PullToRefreshBase.Mode.PULL_FROM_START
                    : PullToRefreshBase.Mode.BOTH);
        } else {
            // A refused later page steps back, e.g. from 4 to 3, and keeps the rows shown. A
            // refused page 1 clears the list and turns pull-up off.
            if (activity.pageIndex > 1) {
                activity.pageIndex--;
            } else {
                activity.seckillList = new ArrayList<SeckillBean>();
                activity.adapter.setItems(activity.seckillList);
                activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
            // The code check keeps a status-1 reply that has no list from showing a toast.
            if (response.status != null && response.status.msg != null && response.status.code != 1) {
                ToastUtils.showToast(activity.context, response.status.msg, Toast.LENGTH_SHORT);
            }
        }
        activity.emptyView.setVisibility(activity.seckillList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
