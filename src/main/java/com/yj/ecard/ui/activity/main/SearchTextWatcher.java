/*
 * Feeds every edit of the search box into CityListActivity.filter, passing the full current text.
 * The before and after hooks do nothing.
 */
package com.yj.ecard.ui.activity.main;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    
    final CityListActivity activity;
    
    SearchTextWatcher(CityListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every change, deletions included, so the filter is reapplied to the whole text
        // each time.
        this.activity.filter(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
