package com.yj.ecard.publics.model;

/**
 * Description: 城市
 */
public class CityBean {

    public int id;
    /**
     * The pinyin below must be non-empty to yield a section letter.
     */
    public String cityName;
    /** Index letter(s); the first char is used as section. */
    public String pinyin;
}
