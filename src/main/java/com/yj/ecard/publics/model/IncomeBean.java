/*
 * One income line: its note, the time it was added and the amount in amont.
 */
package com.yj.ecard.publics.model;

/**
 * Description: 收入明细
 */
public class IncomeBean {

    public String note;
    public String addTime;
    public float amont;
}
