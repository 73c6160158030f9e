/*
 * Click handler that does nothing, so tapping a banner has no effect.
 */
package com.yj.ecard.ui.views.viewflow;

import android.view.View;

class BannerNoopClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
