/*
 * Opens a tapped home headline in the in-app HTML browser. The headline's web address is passed to
 * it as the "webUrl" extra, and no other data is sent.
 */
package com.yj.ecard.ui.activity.home;

import android.content.Intent;
import android.view.View;

import com.yj.ecard.publics.http.model.BannerAndHeadlinesResponse;
import com.yj.ecard.ui.activity.main.home.HtmlBrowserActivity;

// 头条详情
class HeadlineClickListener implements View.OnClickListener {
    final Home1Fragment.HomeTabCallback owner;
    private final BannerAndHeadlinesResponse.HeadlinesBean headline;

    /**
     * Holds the headline it was built with, so one instance serves a single headline view.
     */
    HeadlineClickListener(Home1Fragment.HomeTabCallback callback,
            BannerAndHeadlinesResponse.HeadlinesBean headline) {
        this.owner = callback;
        this.headline = headline;
    }

    @Override
    public void onClick(View v) {
        // 跳转到Html网页浏览器界面
        Intent intent = new Intent(owner.fragment.getActivity(), HtmlBrowserActivity.class);
        // The URL is passed as-is, with no check for null or empty.
        intent.putExtra("webUrl", headline.webUrl);
        owner.fragment.startActivity(intent);
    }
}
