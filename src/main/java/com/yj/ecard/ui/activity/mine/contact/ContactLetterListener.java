/*
 * Scrolls the contact list to the first entry under the letter touched on the side bar.
 */
package com.yj.ecard.ui.activity.mine.contact;

import com.yj.ecard.ui.views.sortlistview.SideBar;

class ContactLetterListener implements SideBar.OnTouchingLetterChangedListener {

    ContactsActivity activity;

    ContactLetterListener(ContactsActivity contactsActivity) {
        this.activity = contactsActivity;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        //该字母首次出现的位置
        int position = activity.adapter.getPositionForSection(s.charAt(0));
        // -1 means no contact has that letter, so the list stays where it is.
        if (position != -1) {
            activity.listView.setSelection(position);
        }
    }
}
