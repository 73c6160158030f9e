/*
 * Response whose sortList holds the SortBean entries.
 */
package com.yj.ecard.publics.http.model.response;

import com.yj.ecard.publics.model.SortBean;

import java.util.List;

public class SortListResponse extends CommonResponse {

    public List<SortBean> sortList;
}
