/*
 * Paged request adding a page index and a period to BaseRequest.
 */
package com.yj.ecard.publics.http.model.request;

import com.yj.ecard.publics.http.model.BaseRequest;

public class SeckillListRequest extends BaseRequest {


    public int pageIndex;
    public int period;
}
