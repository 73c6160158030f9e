/*
 * Paged exchange records with isLast and count; SeckillRecordResponse extends this class
 * unchanged.
 */
package com.yj.ecard.publics.http.model.response;

import com.yj.ecard.publics.model.ExchangeRecordBean;

import java.util.List;

public class ExchangeRecordListResponse extends CommonResponse {


    public boolean isLast;
    public int count;
    public List<ExchangeRecordBean> dataList;

}
