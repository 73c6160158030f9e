package com.yj.ecard.publics.http.model.response;

/**
 * Description: 提现返回模型 (status only).
 */
public class WithdrawResponse extends CommonResponse {
}
