/*
 * When a home-page request fails, it only dismisses the loading dialog through DialogUtil and
 * shows no message to the user.
 */
package com.yj.ecard.ui.activity.home;

import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.http.volley.VolleyError;
import com.yj.ecard.publics.util.DialogUtil;

/**
 * 首页请求错误回调
 */
class HomeFragmentErrorListener implements Response.ErrorListener {
    final Home1Fragment fragment;

    HomeFragmentErrorListener(Home1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        DialogUtil.dismissLoading();
    }
}
