/*
 * Search query parameters added to BaseRequest; any int field left unset defaults to 0.
 */
package com.yj.ecard.publics.http.model;

public class SearchRequest extends BaseRequest {


    public String keyWord;
    public int isPick;
    public int category;
    public String priceType;
    public int isPackage;
    public String salesType;
    public int sort;
    public int pageIndex;



}
