/*
 * Turns HomeTabManager's success and failure messages into HomeFragment's view state. Success
 * hides the loading view and shows the content, and failure does the reverse. Other message codes
 * are ignored.
 */
package com.yj.ecard.ui.activity.main.home;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.yj.ecard.business.main.HomeTabManager;

class HomeFragmentHandler extends Handler {
    
    final HomeFragment fragment;
    
    HomeFragmentHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case HomeTabManager.onSuccess:
                this.fragment.loadingView.setVisibility(View.GONE);
                this.fragment.homeContent.setVisibility(View.VISIBLE);
                break;
            case HomeTabManager.onFailure:
                this.fragment.loadingView.setVisibility(View.VISIBLE);
                this.fragment.homeContent.setVisibility(View.GONE);
                break;
        }
    }
}
