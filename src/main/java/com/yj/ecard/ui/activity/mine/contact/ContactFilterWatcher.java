/*
 * Sends the whole current text of the search field to ContactsActivity.filterContacts after each
 * change; the before and after callbacks do nothing.
 */
package com.yj.ecard.ui.activity.mine.contact;

import android.text.Editable;
import android.text.TextWatcher;

class ContactFilterWatcher implements TextWatcher {

    ContactsActivity activity;

    ContactFilterWatcher(ContactsActivity contactsActivity) {
        this.activity = contactsActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filtering starts again from the full contact list each time, not from the previous
        // result.
        activity.filterContacts(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
