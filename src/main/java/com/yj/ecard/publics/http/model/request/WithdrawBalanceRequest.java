package com.yj.ecard.publics.http.model.request;

import com.yj.ecard.publics.http.model.BaseRequest;

/**
 *Description: TODO<提现余额接口>
 */

public class WithdrawBalanceRequest extends BaseRequest {


}
