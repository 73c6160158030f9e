package com.yj.ecard.publics.model;

/**
 * Description: 选项 (id + title).
 */
public class OptionBean {

    /**
     * A generic id-and-title pair, the same shape as SortBean.
     */
    public int id;
    public String title;
}
