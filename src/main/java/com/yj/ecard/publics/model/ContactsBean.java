package com.yj.ecard.publics.model;

/**
 * Description: 通讯录联系人 (built locally, not JSON).
 */
public class ContactsBean {

    public String name;
    /**
     * As ContactsLoader stores it, with spaces and dashes already removed.
     */
    public String phone;
    /** "@" sorts first, "#" last. */
    public String sortLetters;
}
