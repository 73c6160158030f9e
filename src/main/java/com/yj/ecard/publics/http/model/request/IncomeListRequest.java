/*
 * Paged income list request adding a page index to BaseRequest.
 */
package com.yj.ecard.publics.http.model.request;

import com.yj.ecard.publics.http.model.BaseRequest;

public class IncomeListRequest extends BaseRequest {


    public int pageIndex;
}
