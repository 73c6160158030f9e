package com.yj.ecard.publics.model;

/**
 * Description: 提现记录
 */
public class WithdrawBean {

    public String realName;
    public String obank;
    /**
     * A String, so long numbers and leading zeros stay intact.
     */
    public String cardNum;
    public float amont;
    public String addTime;
    /** 1 is shown green, anything else gray. */
    public int state;
}
