/*
 * One picture of a seller's premises, with its title.
 */
package com.yj.ecard.publics.model;

/**
 * Description: 商家环境图
 */
public class EnvironmentBean {

    public String title;
    public String enviPic;
}
