/*
 * Paging parameters: which page to fetch and how many items that page holds.
 */
package com.yj.ecard.publics.http.model.request;

/**
 * Description: 分页参数
 */
public class Pager {

    public int pageIndex;
    public int pageSize;
}
