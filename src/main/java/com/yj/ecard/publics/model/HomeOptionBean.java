/*
 * Home screen entry built in code from an id and the resource ids of its icon and its title text.
 */
package com.yj.ecard.publics.model;

/**
 * Description: 首页功能入口 (built locally, not JSON).
 */
public class HomeOptionBean {

    public int id;
    public int iconResId;
    public int titleResId;

    public HomeOptionBean(int id, int iconResId, int titleResId) {
        this.id = id;
        this.iconResId = iconResId;
        this.titleResId = titleResId;
    }
}
