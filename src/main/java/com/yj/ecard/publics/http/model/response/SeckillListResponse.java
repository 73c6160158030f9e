/*
 * Inherits isLast and count from ListCommonResponse and adds SeckillBean entries.
 */
package com.yj.ecard.publics.http.model.response;

import com.yj.ecard.publics.model.SeckillBean;

import java.util.List;

public class SeckillListResponse extends ListCommonResponse {

    public List<SeckillBean> dataList;
}
