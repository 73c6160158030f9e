/*
 * One page of HistoryBean entries with an isLast flag, on top of CommonResponse.
 */
package com.yj.ecard.publics.http.model;

import com.yj.ecard.publics.http.model.response.CommonResponse;
import com.yj.ecard.publics.model.HistoryBean;

import java.util.List;

public class HistoryResponse extends CommonResponse {

    public boolean isLast;
    public List<HistoryBean> dataList;
}
