/*
 * Click handler that BannerAdapter attaches to every banner row, holding a reference to that
 * adapter.
 */
package com.yj.ecard.ui.adapter;

import android.view.View;

class BannerClickListener implements View.OnClickListener {
    final BannerAdapter adapter;

    BannerClickListener(BannerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
    }
}
