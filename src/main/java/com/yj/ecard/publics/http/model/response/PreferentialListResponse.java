/*
 * Paged list of PreferentialBean items in data, with isLast and count.
 */
package com.yj.ecard.publics.http.model.response;

import com.yj.ecard.publics.model.PreferentialBean;

import java.util.List;

public class PreferentialListResponse extends CommonResponse {


    public boolean isLast;
    public int count;
    public List<PreferentialBean> data;
}
