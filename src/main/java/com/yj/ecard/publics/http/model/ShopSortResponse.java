/*
 * List of sort entries, each pairing an int id with a sortName string.
 */
package com.yj.ecard.publics.http.model;

import com.yj.ecard.publics.http.model.response.CommonResponse;

import java.util.List;

public class ShopSortResponse extends CommonResponse {

    public List<SortInfo> dataList;


    public static class SortInfo{
        public int id;
        public String sortName;
    }
}
