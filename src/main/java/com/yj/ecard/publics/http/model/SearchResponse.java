/*
 * One page of search results as SearchBean items, with an isLast flag that stays false unless set.
 */
package com.yj.ecard.publics.http.model;

import com.yj.ecard.publics.http.model.response.CommonResponse;
import com.yj.ecard.publics.model.SearchBean;

import java.util.List;

public class SearchResponse extends CommonResponse {
    public boolean isLast;
    public List<SearchBean> dataList;
}
