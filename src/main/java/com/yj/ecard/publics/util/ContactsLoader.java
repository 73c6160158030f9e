package com.yj.ecard.publics.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.yj.ecard.publics.model.ContactsBean;
import com.yj.ecard.ui.views.sortlistview.CharacterParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reads the phone numbers of the device's contacts. Slow: call it off the main thread.
 */
public class ContactsLoader {

    /**
     * The column order fixes the getString indexes below: 0 is the name, 1 is the number.
     */
    private static final String[] PROJECTION = {
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER};

    /**
     * One bean per phone number, with name, phone (spaces and dashes removed) and sortLetters
     * (the upper-case first letter of the name's pinyin, or "#"). Null when the contacts cannot
     * be read (no permission, no provider).
     */
    public static List<ContactsBean> loadContacts(Context context) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PROJECTION, null, null,
                    null);
            // A null cursor means the provider gave nothing, which is reported like a failure.
            if (cursor == null) {
                return null;
            }
            CharacterParser parser = CharacterParser.getInstance();
            List<ContactsBean> list = new ArrayList<ContactsBean>();
            while (cursor.moveToNext()) {
                String phone = cursor.getString(1);
                // A row without a number yields no bean.
                if (TextUtils.isEmpty(phone)) {
                    continue;
                }
                ContactsBean bean = new ContactsBean();
                // For example, "555 12-34" becomes "5551234".
                bean.phone = phone.replace(" ", "").replace("-", "");
                String name = cursor.getString(0);
                // A nameless contact is shown and sorted by its number, which ends up under "#".
                bean.name = TextUtils.isEmpty(name) ? bean.phone : name;
                bean.sortLetters = sortLetterOf(parser.getSelling(bean.name));
                list.add(bean);
            }
            return list;
        } catch (RuntimeException e) {
            // SecurityException without READ_CONTACTS, or a failing provider.
            return null;
        } finally {
            // Closed in finally, so early returns and caught exceptions still release the cursor.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static String sortLetterOf(String pinyin) {
        if (!TextUtils.isEmpty(pinyin)) {
            // Locale.US keeps upper-casing independent of the device locale; in Turkish, for
            // example, "i" would not become "I".
            String first = pinyin.substring(0, 1).toUpperCase(Locale.US);
            // Digits, symbols and anything outside A-Z fall to "#".
            if (first.matches("[A-Z]")) {
                return first;
            }
        }
        return "#";
    }
}
