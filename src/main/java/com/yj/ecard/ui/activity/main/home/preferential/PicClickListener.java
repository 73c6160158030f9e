/*
 * Opens PreferentialDetailPicActivity with the item's picture URL when the detail picture is
 * tapped; until a successful reply sets picUrl, a tap does nothing.
 */
package com.yj.ecard.ui.activity.main.home.preferential;

import android.content.Intent;
import android.view.View;

final class PicClickListener implements View.OnClickListener {
    final PreferentialDetailActivity activity;

    PicClickListener(PreferentialDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.picUrl != null) {
            Intent intent = new Intent(activity, PreferentialDetailPicActivity.class);
            // This key must match the one PreferentialDetailPicActivity reads.
            intent.putExtra("picUrl", activity.picUrl);
            activity.startActivity(intent);
        }
    }
}
