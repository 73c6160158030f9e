/*
 * Request adding an orderNum to BaseRequest's userId and token.
 */
package com.yj.ecard.publics.http.model;

public class LogisticsRequest extends BaseRequest {

    public String orderNum;
}
