/*
 * Drives the countdown: each run queues one tick message, then schedules itself again one second
 * later, until removeCallbacks stops it.
 */
package com.yj.ecard.ui.activity.main.home.preferential;

final class CountdownRunnable implements Runnable {
    final PreferentialDetailActivity activity;

    CountdownRunnable(PreferentialDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        activity.mHandler.sendEmptyMessage(0);
        activity.mHandler.postDelayed(this, 1000);
    }
}
