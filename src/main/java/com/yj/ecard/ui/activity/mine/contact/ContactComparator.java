/*
 * Orders contacts by sortLetters, with "@" before every other value, "#" after every other value,
 * and everything else in String order. Objects that are not ContactsBean fail with
 * ClassCastException.
 */
package com.yj.ecard.ui.activity.mine.contact;

import com.yj.ecard.publics.model.ContactsBean;

import java.util.Comparator;

public class ContactComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        // A null sortLetters on the first bean throws at equals.
        return compareContacts((ContactsBean) o1, (ContactsBean) o2);
    }

    public int compareContacts(ContactsBean contactsBean1, ContactsBean contactsBean2) {
        // 这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
        // Equal letters, two "@" or two "#" among them, are equal both ways round.
        if (contactsBean1.sortLetters.equals(contactsBean2.sortLetters)) {
            return 0;
        } else if (contactsBean1.sortLetters.equals("@")
                || contactsBean2.sortLetters.equals("#")) {
            return -1;
        } else if (contactsBean1.sortLetters.equals("#")
                || contactsBean2.sortLetters.equals("@")) {
            return 1;
        } else {
            // Plain String order, so "A" against "C" gives a negative result.
            return contactsBean1.sortLetters.compareTo(contactsBean2.sortLetters);
        }
    }
}
