/*
 * Inherits isLast and count from ListCommonResponse and adds a BusinessBean list.
 */
package com.yj.ecard.publics.http.model.response;

import com.yj.ecard.publics.model.BusinessBean;

import java.util.List;

public class BusinessListResponse extends ListCommonResponse {

    public List<BusinessBean> data;
}
