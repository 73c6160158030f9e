/*
 * One page of ExchangeBean entries with an isLast flag and a separate count int.
 */
package com.yj.ecard.publics.http.model;

import com.yj.ecard.publics.http.model.response.CommonResponse;
import com.yj.ecard.publics.model.ExchangeBean;

import java.util.List;

public class ExchangeListResponse extends CommonResponse {

    public boolean isLast;
    public int count;
    public List<ExchangeBean> dataList;
}
