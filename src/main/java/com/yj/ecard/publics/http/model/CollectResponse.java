/*
 * One page of CollectBean entries with an isLast flag, on top of CommonResponse.
 */
package com.yj.ecard.publics.http.model;

import com.yj.ecard.publics.http.model.response.CommonResponse;
import com.yj.ecard.publics.model.CollectBean;

import java.util.List;

public class CollectResponse extends CommonResponse {

    public boolean isLast;
    public List<CollectBean> dataList;
}
