/*
 * An offer the user published, with its text, time added, review state and picture.
 */
package com.yj.ecard.publics.model;

/**
 * Description: 我发布的优惠
 */
public class MyPreferentialBean {

    public int id;
    public String title;
    public String content;
    public String addTime;
    /** e.g. "已审核" */
    public String state;
    public String pic;
}
