/*
 * Scrolls CityListActivity's list to the section of the letter the user touches on the side bar.
 */
package com.yj.ecard.ui.activity.main;

import com.yj.ecard.ui.views.sortlistview.SideBar;

class SectionChangeListener implements SideBar.OnTouchingLetterChangedListener {
    
    final CityListActivity activity;
    
    SectionChangeListener(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        // The first character's code is the section key, so touching "B" looks up section 66. A
        // position of -1 leaves the list where it is.
        int section = letter.charAt(0);
        int position = this.activity.adapter.getPositionForSection(section);
        if (position != -1) {
            this.activity.listView.setSelection(position);
        }
    }
}
