/*
 * Paged ranking list with count, isLast and RankingBean entries in dataList.
 */
package com.yj.ecard.publics.http.model.response;

import com.yj.ecard.publics.model.RankingBean;

import java.util.List;

public class RankingListResponse extends CommonResponse {

    public int count;
    public boolean isLast;
    public List<RankingBean> dataList;

}
