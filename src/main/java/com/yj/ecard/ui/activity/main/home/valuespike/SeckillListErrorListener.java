/*
 * Handles a failed flash-sale request, acting only while its serial is still the activity's
 * latest. It ends the pull animation, hides the loading view and shows the network error toast
 * before deciding on the page.
 */
package com.yj.ecard.ui.activity.main.home.valuespike;

import android.view.View;
import android.widget.Toast;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.http.volley.VolleyError;
import com.yj.ecard.publics.util.ToastUtils;
import com.yj.ecard.ui.views.pulltorefresh.PullToRefreshBase;

/**
 * Network failure: keeps what is listed (a failed next page is asked again on the next pull-up)
 * and shows the empty view when nothing is.
 */
class SeckillListErrorListener implements Response.ErrorListener {

    final SeckillListActivity activity;
    private final int serial;

    SeckillListErrorListener(SeckillListActivity activity, int serial) {
        this.activity = activity;
        this.serial = serial;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A newer load has started since this request was sent, and that load's own listeners will
        // update the screen.
        if (serial != activity.loadSerial) {
            return;
        }
        activity.listView.onRefreshComplete();
        activity.loadingView.setVisibility(View.GONE);
        ToastUtils.showToast(activity.context, R.string.error_tips, Toast.LENGTH_SHORT);
        // A failed later page steps back, e.g. from 3 to 2, and the list and pull mode stay. On
        // page 1 with nothing listed, only pull-down is left, for a retry.
        if (activity.pageIndex > 1) {
            activity.pageIndex--;
        } else if (activity.seckillList.isEmpty()) {
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }
}
