/*
 * One page of CartBean entries plus an isLast flag, which is false until set.
 */
package com.yj.ecard.publics.http.model;

import com.yj.ecard.publics.http.model.response.CommonResponse;
import com.yj.ecard.publics.model.CartBean;

import java.util.List;

public class CartListResponse extends CommonResponse {

    public boolean isLast;
    public List<CartBean> dataList;
}
