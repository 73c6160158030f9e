/*
 * Closes the full-size picture screen when its image is tapped, returning to the detail screen
 * that opened it.
 */
package com.yj.ecard.ui.activity.main.home.preferential;

import android.view.View;

final class PicCloseClickListener implements View.OnClickListener {
    final PreferentialDetailPicActivity activity;

    PicCloseClickListener(PreferentialDetailPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
