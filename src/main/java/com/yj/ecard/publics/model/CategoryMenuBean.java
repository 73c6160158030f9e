/*
 * Category menu item: id, name and picture from the server, plus a section and title that only the
 * setters fill; until they are set, they stay 0 and null.
 */
package com.yj.ecard.publics.model;

/**
 * Description: 分类菜单项. section and title are filled client-side (CategoryFragment).
 */
public class CategoryMenuBean {

    public int id;
    public String sortName;
    public String picUrl;

    private int section;
    private String title;

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
