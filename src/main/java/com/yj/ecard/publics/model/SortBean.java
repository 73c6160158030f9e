/*
 * A category or sort option: its numeric id and display title.
 */
package com.yj.ecard.publics.model;

/**
 * Description: 分类/排序项
 */
public class SortBean {

    public int id;
    public String title;
}
