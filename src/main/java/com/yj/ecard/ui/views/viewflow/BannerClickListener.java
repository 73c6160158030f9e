/*
 * Opens the in-app web browser screen for a tapped headline banner, passing the banner's link
 * under the "webUrl" extra.
 */
package com.yj.ecard.ui.views.viewflow;

import android.content.Intent;
import android.view.View;

import com.yj.ecard.publics.http.model.BannerAndHeadlinesResponse;
import com.yj.ecard.ui.activity.main.home.HtmlBrowserActivity;

class BannerClickListener implements View.OnClickListener {
    final BannerHost.HeadlineBannerAdapter host;
    private final BannerAndHeadlinesResponse.BannerBean bean;

    BannerClickListener(BannerHost.HeadlineBannerAdapter host, BannerAndHeadlinesResponse.BannerBean bean) {
        this.host = host;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The context comes from the adapter that built this listener, so the listener keeps that
        // adapter reachable while a view holds it.
        Intent intent = new Intent(host.context, HtmlBrowserActivity.class);
        intent.putExtra("webUrl", bean.webUrl);
        host.context.startActivity(intent);
    }
}
