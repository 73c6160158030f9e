package com.yj.ecard.publics.model;

/**
 * Description: 来电广告. largeLocalPath is the local copy of largeUrl.
 */
public class TelAdBean {

    public int id;
    public String largeUrl;
    public String largeLocalPath;
    /**
     * The ad's page, separate from its large picture.
     */
    public String webUrl;
}
