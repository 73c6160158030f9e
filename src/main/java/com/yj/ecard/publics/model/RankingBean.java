/*
 * Ranking entry: user name, picture and the amount in amont.
 */
package com.yj.ecard.publics.model;

/**
 * Description: 排行榜
 */
public class RankingBean {

    public String userName;
    public String picUrl;
    public float amont;
}
