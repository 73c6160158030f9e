/*
 * Opens the in-app web browser on a daily banner's link, passing it under the "webUrl" extra.
 */
package com.yj.ecard.ui.views.viewflow;

import android.content.Intent;
import android.view.View;

import com.yj.ecard.publics.http.model.DayBannerResponse;
import com.yj.ecard.ui.activity.main.home.HtmlBrowserActivity;

class DayBannerClickListener implements View.OnClickListener {
    final DayBannerFlowBinder.DayBannerAdapter adapter;
    private final DayBannerResponse.DayBannerInfo info;

    DayBannerClickListener(DayBannerFlowBinder.DayBannerAdapter adapter, DayBannerResponse.DayBannerInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, HtmlBrowserActivity.class);
        // The new-task flag lets startActivity work even when the adapter's context is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("webUrl", info.linkUrl);
        adapter.context.startActivity(intent);
    }
}
