package com.yj.ecard.publics.model;

/**
 * Description: 兑换记录
 */
public class ExchangeRecordBean {

    public String orderNum;
    public String title;
    public String subTitle;
    public String imgUrl;
    public String statusDis;
    /** 1 = shipped goods (address block shown); other types show phoneNum. */
    public int proType;
    public String phoneNum;
    public String tel;
    public String addTime;
    /** 1 = logistics can be queried. */
    public int canSearchstatus;
    /** May be null. */
    public RecInfo recInfo;

    /**
     * Receiver name, phone and address, which fill the address block when proType is 1.
     */
    public static class RecInfo {
        public String recName;
        public String recPhone;
        public String recAddress;
    }
}
