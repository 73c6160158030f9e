/*
 * Request adding an orderNum to BaseRequest's userId and token.
 */
package com.yj.ecard.publics.http.model;

public class ConfirmGoodsRequest extends BaseRequest {

    public String orderNum;
}
