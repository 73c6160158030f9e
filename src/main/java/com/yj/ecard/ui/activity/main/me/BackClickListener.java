/*
 * Click listener that routes a tap on its view to CompleteDataActivity.onBackPressed, so it acts
 * like the system back key.
 */
package com.yj.ecard.ui.activity.main.me;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final CompleteDataActivity activity;

    BackClickListener(CompleteDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
