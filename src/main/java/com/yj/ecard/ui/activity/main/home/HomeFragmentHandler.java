package com.yj.ecard.ui.activity.main.home;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 200 means the home data has loaded and the content is shown; 500 puts the loading view back.
 */
class HomeFragmentHandler extends Handler {
    
    final HomeFragment fragment;
    
    HomeFragmentHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 200:
                this.fragment.loadingView.setVisibility(View.GONE);
                this.fragment.homeContent.setVisibility(View.VISIBLE);
                break;
            case 500:
                this.fragment.loadingView.setVisibility(View.VISIBLE);
                this.fragment.homeContent.setVisibility(View.GONE);
                break;
        }
    }
}
