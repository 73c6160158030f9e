/*
 * Paged income list carrying isLast, count and IncomeBean entries in dataList.
 */
package com.yj.ecard.publics.http.model.response;

import com.yj.ecard.publics.model.IncomeBean;

import java.util.List;

public class IncomeListResponse extends CommonResponse {


    public boolean isLast;
    public int count;
    public List<IncomeBean> dataList;



}
