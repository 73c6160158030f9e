package com.yj.ecard.ui.activity.main;

import android.content.Intent;
import android.view.View;

/**
 * Opens the city picker, for its result, only while the activity's cityEnabled flag is set.
 */
class CityClickListener implements View.OnClickListener {
    
    final MainActivity activity;
    
    CityClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.cityEnabled) {
            activity.startActivityForResult(new Intent(activity.context, CityListActivity.class), MainActivity.REQUEST_CITY);
        }
    }
}
