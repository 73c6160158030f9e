/*
 * Paged withdrawal record request adding only a page index to BaseRequest.
 */
package com.yj.ecard.publics.http.model.request;

import com.yj.ecard.publics.http.model.BaseRequest;

/**
 *Description: TODO<提现记录列表>
 */

public class WithdrawRecordListRequest extends BaseRequest {

    public int pageIndex;

}
