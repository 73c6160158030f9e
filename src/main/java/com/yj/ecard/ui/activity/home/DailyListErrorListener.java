package com.yj.ecard.ui.activity.home;

import android.view.View;
import android.widget.Toast;

import com.yj.ecard.R;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.http.volley.VolleyError;
import com.yj.ecard.publics.util.ToastUtils;

/**
 * Network failure: a failed next page is asked again on the next pull-up; with nothing listed
 * the empty view shows.
 */
class DailyListErrorListener implements Response.ErrorListener {
    final DailyListActivity activity;

    DailyListErrorListener(DailyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.listView.onRefreshComplete();
        activity.loadingView.setVisibility(View.GONE);
        ToastUtils.showToast(activity.context, R.string.error_tips, Toast.LENGTH_SHORT);
        // Pull-up has already advanced pageIndex; stepping back makes the next pull-up ask for the
        // failed page again. It never goes below 1.
        if (activity.pageIndex > 1) {
            activity.pageIndex--;
        }
        // Rows already listed stay on screen.
        if (activity.dailyList.isEmpty()) {
            activity.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
