/*
 * A Runnable that opens RedPacketActivity for the current company, passing product id 0, the
 * activity's companyId and type 4 as extras.
 */
package com.yj.ecard.ui.activity.home;

import android.content.Intent;

class CompanyGiftRunnable implements Runnable {
    final CompanyDetailActivity activity;

    CompanyGiftRunnable(CompanyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, RedPacketActivity.class);
        intent.putExtra("productId", 0);
        intent.putExtra("companyId", activity.companyId);
        intent.putExtra("type", 4);
        activity.startActivity(intent);
    }
}
