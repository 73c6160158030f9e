/*
 * A friend: user name, member level and an amount.
 */
package com.yj.ecard.publics.model;

/**
 * Description: 好友
 */
public class FriendsBean {

    public String userName;
    public int level;
    public double amount;
}
